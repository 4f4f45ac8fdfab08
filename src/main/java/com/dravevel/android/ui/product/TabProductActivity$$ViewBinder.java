/*
 * Connects TabProductActivity's view fields to its inflated layout. bind looks up each of the
 * eleven views by resource id, casts it to the field's declared type and stores it on the target.
 * It also attaches a click handler to the route row that forwards to the target's onViewClicked,
 * and unbind sets the same fields back to null. bind must run after the layout is set, because
 * every lookup is required and fails when an id is absent.
 */
package com.dravevel.android.ui.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.view.MyGridview;
import com.dravevel.android.view.MyListView;
import com.dravevel.android.view.banner.MyIndexBanner;
import com.dravevel.common.qdl.R;

public class TabProductActivity$$ViewBinder<T extends com.dravevel.android.ui.product.TabProductActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the source hierarchy, and puts the quoted
        // description in its message. castView then converts the view to the field's type, for
        // example MyIndexBanner for tab_product_banner.
        view = finder.findRequiredView(source, R.id.tab_product_title, "field 'tabProductTitle'");
        target.tabProductTitle = finder.castView(view, R.id.tab_product_title, "field 'tabProductTitle'");
        view = finder.findRequiredView(source, R.id.tab_product_banner, "field 'tabProductBanner'");
        target.tabProductBanner = finder.castView(view, R.id.tab_product_banner, "field 'tabProductBanner'");
        view = finder.findRequiredView(source, R.id.tab_product_apply, "field 'tabProductApply'");
        target.tabProductApply = finder.castView(view, R.id.tab_product_apply, "field 'tabProductApply'");
        view = finder.findRequiredView(source, R.id.tab_product_label, "field 'tabProductLabel'");
        target.tabProductLabel = finder.castView(view, R.id.tab_product_label, "field 'tabProductLabel'");
        view = finder.findRequiredView(source, R.id.tab_product_near, "field 'tabProductNear'");
        target.tabProductNear = finder.castView(view, R.id.tab_product_near, "field 'tabProductNear'");
        view = finder.findRequiredView(source, R.id.tab_product_distance, "field 'tabProductDistance'");
        target.tabProductDistance = finder.castView(view, R.id.tab_product_distance, "field 'tabProductDistance'");
        view = finder.findRequiredView(source, R.id.tab_product_address, "field 'tabProductAddress'");
        target.tabProductAddress = finder.castView(view, R.id.tab_product_address, "field 'tabProductAddress'");
        view = finder.findRequiredView(source, R.id.tab_product_go, "field 'tabProductGo'");
        target.tabProductGo = finder.castView(view, R.id.tab_product_go, "field 'tabProductGo'");
        view = finder.findRequiredView(source, R.id.tab_product_price, "field 'tabProductPrice'");
        target.tabProductPrice = finder.castView(view, R.id.tab_product_price, "field 'tabProductPrice'");
        // The description names both the field and the method because this one view serves two
        // bindings, so a missing tab_product_rl_rout id breaks both at once.
        view = finder.findRequiredView(source, R.id.tab_product_rl_rout, "field 'tabProductRlRout' and method 'onViewClicked'");
        target.tabProductRlRout = finder.castView(view, R.id.tab_product_rl_rout, "field 'tabProductRlRout'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.tab_product_list, "field 'tabProductList'");
        target.tabProductList = finder.castView(view, R.id.tab_product_list, "field 'tabProductList'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references stops the target from holding the views after unbind; the click
        // listener set in bind stays attached to the view itself.
        target.tabProductTitle = null;
        target.tabProductBanner = null;
        target.tabProductApply = null;
        target.tabProductLabel = null;
        target.tabProductNear = null;
        target.tabProductDistance = null;
        target.tabProductAddress = null;
        target.tabProductGo = null;
        target.tabProductPrice = null;
        target.tabProductRlRout = null;
        target.tabProductList = null;
    }
}
