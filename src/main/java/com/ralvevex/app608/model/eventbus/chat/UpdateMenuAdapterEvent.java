package com.ralvevex.app608.model.eventbus.chat;

/**
 * Asks the menu to redraw its drawer items, e.g. after logout; carries no data.
 */
public class UpdateMenuAdapterEvent {
}
