/*
 * Builds a ProductModel from a Product entity, taking the title from its image URL and the sku
 * from its description.
 */
package com.evsato.lio.ui.subscribe;

import com.evsato.lio.domain.entities.Product;

public class ProductModelMapper {

    public ProductModel toModel(Product entity, boolean current) {
        ProductModel model = new ProductModel();
        model.setCurrent(current);
        model.setTitle(entity.getImageUrl());
        model.setSku(entity.getDescription());
        return model;
    }
}
