/*
 * Connects AddContactActivity's view fields to the views in its layout and sends their clicks back
 * to the activity. bind resolves each id in source with the finder and casts the view into the
 * field of the same name. For the back button, the "import from contacts" title text and the save
 * button it also attaches a debouncing listener that calls onViewClicked. unbind nulls each field
 * that bind set. bind must run only after the layout exists, since every lookup is required.
 */
package com.dravevel.android.ui.mine.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

public class AddContactActivity$$ViewBinder<T extends com.dravevel.android.ui.mine.contact.AddContactActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The single local view is reassigned per id, so each listener is attached right after its own
     * lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onViewClicked'");
        target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
        // Debouncing ignores a click that comes in while one is still being dispatched, so a quick
        // double tap does not start two saves or two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.include_title_ib_left2, "field 'includeTitleIbLeft2'");
        target.includeTitleIbLeft2 = finder.castView(view, R.id.include_title_ib_left2, "field 'includeTitleIbLeft2'");
        view = finder.findRequiredView(source, R.id.include_title_tv, "field 'includeTitleTv'");
        target.includeTitleTv = finder.castView(view, R.id.include_title_tv, "field 'includeTitleTv'");
        view = finder.findRequiredView(source, R.id.ib_collection, "field 'ibCollection'");
        target.ibCollection = finder.castView(view, R.id.ib_collection, "field 'ibCollection'");
        view = finder.findRequiredView(source, R.id.include_title_ib_right, "field 'includeTitleIbRight'");
        target.includeTitleIbRight = finder.castView(view, R.id.include_title_ib_right, "field 'includeTitleIbRight'");
        // tvTitleRight shares the handler with back and save; onViewClicked branches on the view
        // id.
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
        target.includeTitleTvRight = finder.castView(view, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
        view = finder.findRequiredView(source, R.id.include_title_va_right, "field 'includeTitleVaRight'");
        target.includeTitleVaRight = finder.castView(view, R.id.include_title_va_right, "field 'includeTitleVaRight'");
        view = finder.findRequiredView(source, R.id.add_contact_name, "field 'addContactName'");
        target.addContactName = finder.castView(view, R.id.add_contact_name, "field 'addContactName'");
        view = finder.findRequiredView(source, R.id.add_contact_phone, "field 'addContactPhone'");
        target.addContactPhone = finder.castView(view, R.id.add_contact_phone, "field 'addContactPhone'");
        view = finder.findRequiredView(source, R.id.add_contact_idcard, "field 'addContactIdcard'");
        target.addContactIdcard = finder.castView(view, R.id.add_contact_idcard, "field 'addContactIdcard'");
        // Save forwards to the same onViewClicked, which distinguishes it by
        // R.id.add_contact_save.
        view = finder.findRequiredView(source, R.id.add_contact_save, "field 'addContactSave' and method 'onViewClicked'");
        target.addContactSave = finder.castView(view, R.id.add_contact_save, "field 'addContactSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_add_contact, "field 'activityAddContact'");
        target.activityAddContact = finder.castView(view, R.id.activity_add_contact, "field 'activityAddContact'");
    }

    /**
     * Clears the thirteen fields assigned in bind so the activity drops its view references; the
     * listeners remain set on the views.
     */
    @Override public void unbind(T target) {
        target.includeTitleIbLeft = null;
        target.includeTitleIbLeft2 = null;
        target.includeTitleTv = null;
        target.ibCollection = null;
        target.includeTitleIbRight = null;
        target.tvTitleRight = null;
        target.includeTitleTvRight = null;
        target.includeTitleVaRight = null;
        target.addContactName = null;
        target.addContactPhone = null;
        target.addContactIdcard = null;
        target.addContactSave = null;
        target.activityAddContact = null;
    }
}
