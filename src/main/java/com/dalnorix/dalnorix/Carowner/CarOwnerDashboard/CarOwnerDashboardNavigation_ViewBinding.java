/*
 * Connects CarOwnerDashboardNavigation's @BindView fields and @OnClick methods to the views of its
 * layout, and undoes that in unbind. The constructor finds each view by ID in the given root,
 * casts it and assigns it to the field. It also registers click listeners that call
 * click_car_change and goto_service. unbind may be called only once, and afterwards the target's
 * bound fields are null.
 */
package com.dalnorix.dalnorix.Carowner.CarOwnerDashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class CarOwnerDashboardNavigation_ViewBinding implements Unbinder {
    private CarOwnerDashboardNavigation target;

    private View view2131361967;
    private View view2131362006;

    @UiThread
    public CarOwnerDashboardNavigation_ViewBinding(CarOwnerDashboardNavigation target) {
        // When only the activity is given, its window's decor view is the root searched for every
        // ID.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarOwnerDashboardNavigation_ViewBinding(final CarOwnerDashboardNavigation target, View source) {
        this.target = target;

        View view;
        // Throws if the ID is missing or the view has another type, and the message names the
        // field.
        target.TvLastServiceDate = Utils.findRequiredViewAsType(source, R.id.Tv_Last_Service_Date, "field 'TvLastServiceDate'", TextView.class);
        target.TvLastServiceDistance = Utils.findRequiredViewAsType(source, R.id.Tv_Last_Service_Distance, "field 'TvLastServiceDistance'", TextView.class);
        target.TvNextServiceMonth = Utils.findRequiredViewAsType(source, R.id.Tv_Next_Service_Month, "field 'TvNextServiceMonth'", TextView.class);
        target.brandImageDashboard = Utils.findRequiredViewAsType(source, R.id.brand_Image_Dashboard, "field 'brandImageDashboard'", ImageView.class);
        target.Modelname = Utils.findRequiredViewAsType(source, R.id.Modelname, "field 'Modelname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dashCarChangeBtn, "field 'changeCarbutton' and method 'click_car_change'");
        target.changeCarbutton = Utils.castView(view, R.id.dashCarChangeBtn, "field 'changeCarbutton'", Button.class);
        // Each clicked view is kept so that unbind can remove its listener later.
        view2131362006 = view;
        // Ignores further clicks until the main thread runs its next posted task, so a fast double
        // tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_car_change();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_service, "method 'goto_service'");
        view2131361967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goto_service();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarOwnerDashboardNavigation target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TvLastServiceDate = null;
        target.TvLastServiceDistance = null;
        target.TvNextServiceMonth = null;
        target.brandImageDashboard = null;
        target.Modelname = null;
        target.changeCarbutton = null;

        // Removing the listeners drops their references to the activity, which they captured as
        // target.
        view2131362006.setOnClickListener(null);
        view2131362006 = null;
        view2131361967.setOnClickListener(null);
        view2131361967 = null;
    }
}
