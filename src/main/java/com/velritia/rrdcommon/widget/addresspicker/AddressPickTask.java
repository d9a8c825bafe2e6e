/*
 * Parses the stored region JSON into provinces off the main thread, then shows a bottom dialog
 * with three linked NumberPickers for province, city and county. The strings passed to execute()
 * are names looked up at levels 0, 1 and 2 to preselect the pickers. showPicker may be called
 * before loading ends: it sets mShowWhenLoaded, and onPostExecute then opens the dialog. Changing
 * the province refills cities and counties, and changing the city refills counties. Confirm reads
 * the picker values back into objects for the callback.
 */
package com.velritia.rrdcommon.widget.addresspicker;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.addresspicker.entity.City;
import com.velritia.rrdcommon.widget.addresspicker.entity.County;
import com.velritia.rrdcommon.widget.addresspicker.entity.Province;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the region list the app keeps (AccountManager.getRegion(), the server's provinces with
 * their cities and counties) and lets the user pick a province, city and county in a dialog.
 * execute(province, city, county) names the first selection; showPicker() opens the dialog, at
 * once or as soon as the list has loaded.
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity mActivity;
    private Callback mCallback;
    private boolean mHideProvince;
    private boolean mHideCounty;
    /**
     * Empty until doInBackground stores the execute() arguments; while empty, indexOf finds
     * nothing and every level starts at 0.
     */
    private String[] mSelected = new String[0];
    private List<Province> mProvinces;
    private boolean mShowWhenLoaded;

    private NumberPicker mProvincePicker;
    private NumberPicker mCityPicker;
    private NumberPicker mCountyPicker;

    public AddressPickTask(Activity activity) {
        mActivity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... selected) {
        mSelected = selected;
        // Runs on the background thread; an empty or unparsable region string ends as null, which
        // onPostExecute reports as a failure.
        String region = AccountManager.getInstance().getRegion();
        if (StringUtil.isNotEmpty(region)) {
            try {
                return JSON.parseArray(region, Province.class);
            } catch (Exception e) {
                ExceptionUtil.showException(e);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        // An empty list also counts as a failure; mProvinces stays null, so a pending showPicker
        // never opens the dialog.
        if (provinces == null || provinces.isEmpty()) {
            if (mCallback != null) {
                mCallback.onAddressInitFailed();
            }
            return;
        }
        mProvinces = provinces;
        if (mShowWhenLoaded) {
            showPicker();
        }
    }

    public void showPicker() {
        if (mProvinces == null) {
            // Not loaded yet, so the request is remembered; onPostExecute calls back in here.
            mShowWhenLoaded = true;
            return;
        }
        mShowWhenLoaded = false;
        if (mActivity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_address_picker, null);
        mProvincePicker = view.findViewById(R.id.np_province);
        mCityPicker = view.findViewById(R.id.np_city);
        mCountyPicker = view.findViewById(R.id.np_county);
        // Hiding only removes the picker from view; its value is still used on confirm.
        mProvincePicker.setVisibility(mHideProvince ? View.GONE : View.VISIBLE);
        mCountyPicker.setVisibility(mHideCounty ? View.GONE : View.VISIBLE);

        int province = indexOf(names(mProvinces), 0);
        fill(mProvincePicker, names(mProvinces), province);
        // When the dialog opens, the city comes from the second name. After a province change the
        // city starts at 0, while fillCities still looks for the third name among the new
        // counties. A city change starts the counties at 0.
        fillCities(province, indexOf(names(cities(province)), 1));
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(newVal, 0);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(mProvincePicker.getValue(), newVal, 0);
            }
        });

        final AlertDialog dialog = DialogUtil.getDialog(mActivity, view, Gravity.BOTTOM);
        view.findViewById(R.id.txt_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.txt_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Province province = mProvinces.get(mProvincePicker.getValue());
                List<City> cities = cities(mProvincePicker.getValue());
                // A province without cities yields a null city, and counties(null) then yields a
                // null county; a hidden county picker also yields null.
                City city = cities.isEmpty() ? null : cities.get(mCityPicker.getValue());
                List<County> counties = counties(city);
                County county = mHideCounty || counties.isEmpty() ? null : counties.get(mCountyPicker.getValue());
                if (mCallback != null) {
                    mCallback.onAddressPicked(province, city, county);
                }
            }
        });
        dialog.show();
    }

    private void fillCities(int province, int city) {
        List<City> cities = cities(province);
        fill(mCityPicker, names(cities), city);
        // Read back because fill may have clamped the index to the end of the list.
        city = mCityPicker.getValue();
        // With no cities, the county index is 0 and the county picker shows a single blank row.
        fillCounties(province, city, cities.isEmpty() ? 0 : indexOf(names(counties(cities.get(city))), 2));
    }

    private void fillCounties(int province, int city, int county) {
        List<City> cities = cities(province);
        // city must be a valid index into this province's cities; callers pass the city picker's
        // current value.
        fill(mCountyPicker, names(cities.isEmpty() ? Collections.<County>emptyList() : counties(cities.get(city))), county);
    }

    private List<City> cities(int province) {
        List<City> cities = mProvinces.get(province).getCities();
        // A missing city list is treated as empty, so the pickers show one blank row instead of
        // failing.
        return cities == null ? Collections.<City>emptyList() : cities;
    }

    private static List<County> counties(City city) {
        return city == null || city.getCounties() == null ? Collections.<County>emptyList() : city.getCounties();
    }

    private static List<String> names(List<?> areas) {
        List<String> names = new ArrayList<>();
        for (Object area : areas) {
            // Anything that is neither a Province nor a City is cast to County, so the list must
            // hold only these three types.
            names.add(area instanceof Province ? ((Province) area).getName()
                    : area instanceof City ? ((City) area).getName() : ((County) area).getName());
        }
        return names;
    }

    /** The position of the name given to execute() at that level, or 0. */
    private int indexOf(List<String> names, int level) {
        // For example, names ["A","B","C"] with mSelected[level] "C" give 2. An absent name, or a
        // level past the given names, gives -1, which is raised to 0.
        int index = level < mSelected.length ? names.indexOf(mSelected[level]) : -1;
        return Math.max(index, 0);
    }

    private static void fill(NumberPicker picker, List<String> names, int value) {
        // The old names are cleared first so they are never held against the new range while min
        // and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.size() - 1));
        // An empty list still shows one blank row, since max is 0 and that range needs one
        // displayed value.
        picker.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        // The requested index is clamped to the last entry; for example, 7 becomes 2 for three
        // names.
        picker.setValue(Math.min(value, picker.getMaxValue()));
        // No wrap-around, so scrolling stops at the first and last entries.
        picker.setWrapSelectorWheel(false);
    }
}
