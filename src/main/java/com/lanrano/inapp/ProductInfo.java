package com.lanrano.inapp;

/**
 * A product as the game sees it: its type as requested, id, formatted price, title, description,
 * currency and price.
 */
public final class ProductInfo
{
	public final int type;
	public final String productId;
	public final String price;
	public final String title;
	public final String description;
	public final String currencyCode;
	public final double priceMicros;

	public ProductInfo(final int type, final String productId, final String price, final String title,
			final String description, final String currencyCode, final double priceMicros)
	{
		this.type = type;
		this.productId = productId;
		this.price = price;
		this.title = title;
		this.description = description;
		this.currencyCode = currencyCode;
		this.priceMicros = priceMicros;
	}
}
