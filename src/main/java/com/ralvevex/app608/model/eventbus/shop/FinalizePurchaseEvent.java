package com.ralvevex.app608.model.eventbus.shop;

/**
 * Posted when the personal info needed for a purchase is filled in; carries no data.
 */
public class FinalizePurchaseEvent {
}
