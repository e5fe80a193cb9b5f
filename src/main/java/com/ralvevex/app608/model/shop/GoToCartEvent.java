/*
 * Empty event type that carries no data, so only its class tells listeners anything.
 */
package com.ralvevex.app608.model.shop;

public class GoToCartEvent {
}
