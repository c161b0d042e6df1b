/*
 * Backs a RecyclerView of coin packs. setProducts copies the given list into the adapter's own
 * list and redraws every row. onBindViewHolder fills each row's two text lines from one Product. A
 * tap on a row passes that Product to the ProductClickListener given at construction. Rows use the
 * platform's two-line list item layout, so no custom row layout is involved.
 */
package com.evsato.lio.ui.billing.fragment.consumable;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per coin pack: its coins (with the bonus, if any) and the store's price. A tap hands
 * the product to the listener.
 */
public class ConsumableProductsAdapter extends RecyclerView.Adapter<ConsumableProductsAdapter.ProductViewHolder> {

    public interface ProductClickListener {
        void onProductClicked(Product product);
    }

    private final List<Product> products = new ArrayList<>();
    private final ProductClickListener listener;

    public ConsumableProductsAdapter(ProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the elements are copied into the adapter's own list. Later changes to the caller's list
     * don't reach the adapter until setProducts runs again, and notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void setProducts(List<Product> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final Product product = products.get(position);
        // A positive stock selects the bonus text, which is given both the coin value and the
        // stock. A stock of zero or less shows the coin value alone.
        if (product.getStock() > 0) {
            holder.coins.setText(holder.itemView.getResources().getString(R.string.billing_product_coins_bonus,
                    product.getPriceValue(), product.getStock()));
        } else {
            holder.coins.setText(holder.itemView.getResources().getString(R.string.billing_product_coins,
                    product.getPriceValue()));
        }
        // The store's price text, kept in the product's image URL field.
        holder.price.setText(product.getImageUrl());
        // The lambda captures this row's product, and a recycled holder gets a new listener on
        // every bind, so a tap reports the product now shown rather than an earlier one.
        holder.itemView.setOnClickListener(view -> listener.onProductClicked(product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final TextView coins;
        final TextView price;

        ProductViewHolder(View itemView) {
            super(itemView);
            coins = (TextView) itemView.findViewById(android.R.id.text1);
            price = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}
