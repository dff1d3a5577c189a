/*
 * Exercises ServicesSelectionActivity and ServiceCatalogActivity for both user types; each test
 * sets the type through PreferenceManager before building an activity. The helpers poll until an
 * adapter holds the expected rows, then force a layout so view holders exist. They also find a
 * pager page by its heading text. The tests click a service through to its catalog, switch tabs,
 * and follow the mechanic's up arrow. Others check that the loading indicator clears after an HTTP
 * 500 answer or a stopped server.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnorix.dalnorix.Carowner.ServiceCatalogActivity;
import com.dalnorix.dalnorix.Carowner.ServicesSelectionActivity;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.VariableBag;
import com.dalnorix.dalnorix.Mechanic.Mechanic_Dashborad;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.Callable;

/** Browse the service catalog, for both roles. */
public class ServiceCatalogTest extends ApiTest {

    /**
     * Polls until the adapter exists and holds exactly count rows. It then measures and lays out
     * the list in a 1000 by 2000 pixel box; without a layout pass,
     * findViewHolderForAdapterPosition returns null because no rows are bound.
     */
    private static RecyclerView listed(final RecyclerView recycler, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count;
            }
        });
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0; the explicit layout box below sets
        // the real bounds.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    /**
     * Needs the list laid out by listed first. A position whose row was not laid out gives a null
     * holder and so a NullPointerException.
     */
    private static String row(RecyclerView recycler, int position, int id) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    /** The sub-services listed on the pager's page of the given service. */
    private static RecyclerView page(ViewPager pager, String service) {
        // ViewPager keeps only some pages as children: by default the current page and its
        // neighbours. That is why the test selects the Tyres tab before looking for its page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (service.equals(((TextView) page.findViewById(R.id.fragmentName)).getText().toString())) {
                return (RecyclerView) page.findViewById(R.id.serviceRecycler);
            }
        }
        throw new AssertionError("no page for " + service);
    }

    @Test
    public void aServiceOpensTheCatalogWithATabPerServiceListingItsSubServices() throws Exception {
        // The user type decides where the screens lead, as the mechanic test's up navigation
        // shows, so it is stored before setup.
        new PreferenceManager(RuntimeEnvironment.getApplication()).setUserType(VariableBag.CAROWNER);
        ServicesSelectionActivity services = Robolectric.buildActivity(ServicesSelectionActivity.class).setup().get();
        // Four services are expected. Row 1 is Brakes, and clicking it must start the catalog.
        RecyclerView list = listed((RecyclerView) services.findViewById(R.id.recycler), 4);
        assertEquals("Brakes", row(list, 1, R.id.servicing));
        assertEquals("Brake checks and repair", row(list, 1, R.id.description));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The catalog is built from this very intent, so any extras the click put on it reach the
        // activity.
        Intent intent = next(services);
        assertEquals(ServiceCatalogActivity.class.getName(), intent.getComponent().getClassName());

        final ServiceCatalogActivity catalog = Robolectric.buildActivity(ServiceCatalogActivity.class, intent)
                .setup().get();
        final TabLayout tabs = (TabLayout) catalog.findViewById(R.id.tabLyt);
        // Tabs are added only once the catalog data has loaded, one per service, hence the wait
        // for four.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getTabCount() == 4;
            }
        });
        assertEquals(View.GONE, catalog.findViewById(R.id.bottomAmountpanel).getVisibility());
        assertEquals("Tyres", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tabItemName))
                .getText().toString());
        ViewPager pager = (ViewPager) catalog.findViewById(R.id.viewPager);
        // Engine is the page at index 0, attached from the start, and lists three sub-services.
        RecyclerView engine = listed(page(pager, "Engine"), 3);
        assertEquals("Oil change", row(engine, 0, R.id.sub_service_name));

        // The wait is on the pager's current item, not on the tab, because the page at index 2 is
        // attached only after the pager has moved there.
        tabs.getTabAt(2).select();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewPager) catalog.findViewById(R.id.viewPager)).getCurrentItem() == 2;
            }
        });
        RecyclerView tyres = listed(page(pager, "Tyres"), 3);
        assertEquals("Puncture repair", row(tyres, 2, R.id.sub_service_name));
        assertEquals("Find and plug a tyre puncture.", row(tyres, 2, R.id.sub_service_desc));
    }

    @Test
    public void aMechanicBrowsesTheSameServicesAndGoesUpToTheMechanicDashboard() throws Exception {
        new PreferenceManager(RuntimeEnvironment.getApplication()).setUserType(VariableBag.MECHANIC);
        ServicesSelectionActivity services = Robolectric.buildActivity(ServicesSelectionActivity.class).setup().get();
        assertEquals("Engine", row(listed((RecyclerView) services.findViewById(R.id.recycler), 4), 0, R.id.servicing));
        services.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Mechanic_Dashborad.class.getName(), next(services).getComponent().getClassName());
    }

    /**
     * Opens the catalog as a car owner with an ActivityName extra. It waits for four tabs and no
     * loading indicator, so each caller starts from an idle, fully loaded screen.
     */
    private static TabLayout catalogTabs() throws Exception {
        new PreferenceManager(RuntimeEnvironment.getApplication()).setUserType(VariableBag.CAROWNER);
        ServiceCatalogActivity catalog = Robolectric.buildActivity(ServiceCatalogActivity.class,
                new Intent().putExtra("ActivityName", "xxxx")).setup().get();
        final TabLayout tabs = (TabLayout) catalog.findViewById(R.id.tabLyt);
        await(() -> tabs.getTabCount() == 4 && !loadingShown());
        return tabs;
    }

    @Test
    public void anHttpErrorStatusStopsTheLoadingInsteadOfCrashing() throws Exception {
        TabLayout tabs = catalogTabs();
        // From here the server answers with status 500, so selecting tab 2 loads that page against
        // an error.
        answerWith(500);
        tabs.getTabAt(2).select();
        await(() -> !loadingShown());
        // A fresh services list and a fresh catalog then meet the same error. Each must clear its
        // loading indicator rather than crash.
        Robolectric.buildActivity(ServicesSelectionActivity.class).setup();
        await(() -> !loadingShown());
        Robolectric.buildActivity(ServiceCatalogActivity.class, new Intent().putExtra("ActivityName", "xxxx")).setup();
        await(() -> !loadingShown());
    }

    @Test
    public void noNetworkStopsTheLoadingOfACatalogPage() throws Exception {
        TabLayout tabs = catalogTabs();
        // With the server stopped, the page request cannot connect: the no-network case.
        server.stop();
        tabs.getTabAt(2).select();
        await(() -> !loadingShown());
    }
}
