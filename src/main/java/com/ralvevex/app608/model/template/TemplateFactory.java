/*
 * Maps a type id to a new template: 1 fashion, 2 restaurant, 3 flowers, and any other value the
 * default.
 */
package com.ralvevex.app608.model.template;

public class TemplateFactory {
    
    public static AbstractTemplate create(int typeId) {
        switch (typeId) {
            case 1:
                return new FashionTemplate();
            case 2:
                return new RestaurantTemplate();
            case 3:
                return new FlowersTemplate();
            default:
                return new DefaultTemplate();
        }
    }
}
