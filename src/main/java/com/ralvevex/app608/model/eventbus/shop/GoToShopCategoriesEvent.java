package com.ralvevex.app608.model.eventbus.shop;

/**
 * Asks the shop screen to go back to the categories; carries no data.
 */
public class GoToShopCategoriesEvent {
}
