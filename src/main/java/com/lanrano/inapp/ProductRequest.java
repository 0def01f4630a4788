package com.lanrano.inapp;

/**
 * A product asked for by the game: its type (3 a subscription) and its id.
 */
public final class ProductRequest {
    public final int type;
    public final String productId;

    public ProductRequest(int type, String productId) {
        this.type = type;
        this.productId = productId;
    }
}
