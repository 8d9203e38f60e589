/*
 * Supplies the four pages of a view pager at positions 0 to 3: booster, network list, signal chart
 * and other apps, each with a matching localized tab title. getItem creates a new fragment for a
 * position. getNetworkListFragment and getChartFragment look up the already added fragments in the
 * activity's support FragmentManager, so callers can reach the live instances.
 */
package org.zennora.booster.app.neopax.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

import org.zennora.booster.app.neopax.R;
import org.zennora.booster.app.neopax.fragments.BoosterFragment;
import org.zennora.booster.app.neopax.fragments.ChartFragment;
import org.zennora.booster.app.neopax.fragments.NetworkListFragment;
import org.zennora.booster.app.neopax.fragments.OurAppsFragment;

public class NetworkPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * Id of the pager view; it is part of the tag under which FragmentPagerAdapter adds each
     * page's fragment.
     */
    private final int containerId;

    public NetworkPagerAdapter(AppCompatActivity activity, int containerId) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    public NetworkListFragment getNetworkListFragment()
    {
        return (NetworkListFragment) findFragment(1);
    }

    public ChartFragment getChartFragment()
    {
        return (ChartFragment) findFragment(2);
    }

    private Fragment findFragment(int pos) {
        // Rebuilds that tag: for example, container 7 and position 1 give "android:switcher:7:1".
        // The lookup returns null until the pager has added that page, and Locale.US keeps the
        // digits ASCII.
        String tag = String.format(Locale.US, "android:switcher:%d:%d", containerId, pos);
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 return null, and getCount keeps the pager within that range.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = BoosterFragment.newInstance();
                break;
            case 1:
                fragment = NetworkListFragment.newInstance();
                break;
            case 2:
                fragment = ChartFragment.newInstance();
                break;
            case 3:
                fragment = OurAppsFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = context.getString(R.string.tab_title_booster);
                break;
            case 1:
                title = context.getString(R.string.tab_title_list);
                break;
            case 2:
                title = context.getString(R.string.tab_title_signals);
                break;
            case 3:
                title = context.getString(R.string.tab_title_our_apps);
                break;
            default: return null;
        }
        return title;
    }
}
