/*
 * Checks that a cart added through one MyCartRealmRepository is read back by a new one, with its
 * nested product, dimension, price and image size intact. It also checks that adding a second cart
 * replaces the first. The cart helper builds carts that differ only in product id and name, so the
 * id and name read back show which cart was kept.
 */
package com.ralvevex.app608.db.repository.mycart;

import static org.junit.Assert.assertEquals;

import com.ralvevex.app608.model.Price;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.model.file.MediaSize;
import com.ralvevex.app608.model.shop.CartStorageModel;
import com.ralvevex.app608.model.shop.ShopDimensionModel;
import com.ralvevex.app608.model.shop.ShopProductModel;

import org.junit.Test;

import java.util.Collections;

public class MyCartRealmRepositoryTest {

    @Test
    public void cartIsReadBackByAFreshRepositoryAndOnlyTheLastOneIsKept() {
        MyCartRealmRepository writer = new MyCartRealmRepository();
        writer.add(cart(1, "Old"));
        writer.add(cart(2, "Rose"));
        // The writer is closed before the reader opens, so the reads go through a separate
        // instance.
        writer.close();

        MyCartRealmRepository reader = new MyCartRealmRepository();
        CartStorageModel stored = reader.first();
        reader.close();

        // A single product with id 2 and name Rose means the second add replaced the first cart
        // rather than adding to it.
        assertEquals(1, stored.getShopProductModels().size());
        ShopProductModel product = stored.getShopProductModels().get(0);
        assertEquals(2, product.id());
        assertEquals("Rose", product.name());
        assertEquals(3, product.quantityInCart());
        assertEquals("Large", product.pickedDimension().name());
        // A delta of 0 means the price must come back as exactly 12.5.
        assertEquals(12.5, product.pickedDimension().getPrices().get(0).value(), 0);
        assertEquals("rose.jpg", product.files().get(0).imageName());
        assertEquals(640, product.files().get(0).mediaSize().width());
    }

    /**
     * Builds a cart of one product with the given id and name. The quantity of 3, a Large
     * dimension priced 12.5 in currency 1, and a 640x480 rose.jpg file are the same on every call.
     */
    private static CartStorageModel cart(int productId, String name) {
        Price price = new Price();
        price.setValue(12.5);
        price.setCurrencyId(1);
        ShopDimensionModel dimension = new ShopDimensionModel();
        dimension.setName("Large");
        dimension.setPrices(Collections.singletonList(price));
        MediaSize size = new MediaSize();
        size.setWidth(640);
        size.setHeight(480);
        GeekFile file = new GeekFile();
        file.setImageName("rose.jpg");
        file.setMediaSize(size);

        ShopProductModel product = new ShopProductModel();
        product.setId(productId);
        product.setName(name);
        product.setQuantityInCart(3);
        product.setPickedDimension(dimension);
        product.setFiles(Collections.singletonList(file));
        CartStorageModel cart = new CartStorageModel();
        cart.setShopProductModels(Collections.singletonList(product));
        return cart;
    }
}
