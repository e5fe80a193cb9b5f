/*
 * Assembles a PurchaseRequestModel step by step. setProducts turns cart ShopProductModel entries
 * into PurchaseProduct line items, and the other setters copy payment type, delivery, comment and
 * coupon code straight onto one model created with the builder. Each setter returns the builder
 * for chaining, and build returns that same model instance, so setter calls made after build still
 * change the request already handed out.
 */
package com.ralvevex.app608.model.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseRequestBuilder implements Serializable {

    private static final long serialVersionUID = -6574078858540378862L;

    private final PurchaseRequestModel mRequest = new PurchaseRequestModel();

    /**
     * Replaces any earlier product list; a product whose picked sub-products are null or empty
     * gets an empty sub-product list, not null.
     */
    public PurchaseRequestBuilder setProducts(List<ShopProductModel> confirmedProducts) {
        List<PurchaseProduct> products = new ArrayList<>();
        for (ShopProductModel model : confirmedProducts) {
            List<ShopSubProductModel> subProducts = model.pickedSubProducts();
            List<PurchaseSubProduct> purchaseSubProducts = new ArrayList<>();
            if (subProducts != null && !subProducts.isEmpty()) {
                for (ShopSubProductModel subProduct : subProducts) {
                    // numberOfNonFree becomes the amount, so a negative count makes the
                    // PurchaseSubProduct constructor throw IllegalArgumentException and aborts the
                    // whole conversion.
                    purchaseSubProducts.add(new PurchaseSubProduct(subProduct.id(),
                            subProduct.numberOfNonFree(), subProduct.numberOfFree()));
                }
            }
            // A product with no picked dimension gets a null dimension id rather than 0.
            Integer dimensionId = model.pickedDimension() != null ? model.pickedDimension().id() : null;
            products.add(new PurchaseProduct(model.id(), purchaseSubProducts,
                    dimensionId, model.quantityInCart()));
        }
        mRequest.setProducts(products);
        return this;
    }

    public PurchaseRequestBuilder setPaymentType(int paymentType) {
        mRequest.setPaymentType(paymentType);
        return this;
    }

    public PurchaseRequestBuilder setDelivery(PurchaseDelivery delivery) {
        mRequest.setDelivery(delivery);
        return this;
    }

    public PurchaseRequestBuilder setComment(String comment) {
        mRequest.setComment(comment);
        return this;
    }

    public PurchaseRequestBuilder setCouponCode(String couponCode) {
        mRequest.setCouponCode(couponCode);
        return this;
    }

    public PurchaseRequestModel build() {
        return mRequest;
    }
}
