/*
 * Presents three linked wheels for province, city and district, filled from an XML asset parsed
 * during construction. loadAreaData turns the parsed tree into name arrays keyed by parent name.
 * updateCities and updateDistricts refill each lower wheel when the wheel above it changes, reset
 * it to its first item and track the selection in the current fields. Done passes the joined names
 * to the listener; cancel only dismisses.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.region.RegionXmlHandler;
import adapter.ArrayWheelAdapter;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.CityModel;
import com.peldario.lrjc.client.type.DistrictModel;
import com.peldario.lrjc.client.type.ProvinceModel;
import com.peldario.lrjc.client.widget.wheel.OnWheelChangedListener;
import com.peldario.lrjc.client.widget.wheel.WheelView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 城市选择弹窗
 */
public class CityPickerDialog extends Dialog implements
        View.OnClickListener, OnWheelChangedListener {

    private Context context;
    private OnCitySelectListener listener;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private Button cancelButton;
    private Button doneButton;

    /**
     * 所有省
     */
    protected String[] provinceNames;
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> citiesByProvince = new HashMap<>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, String[]> districtsByCity = new HashMap<>();
    /**
     * key - 区 values - 邮编
     */
    protected Map<String, String> postcodeByDistrict = new HashMap<>();
    /**
     * 当前省的名称
     */
    protected String currentProvince;
    /**
     * 当前市的名称
     */
    protected String currentCity;
    /**
     * 当前区的名称
     */
    protected String currentDistrict = "";
    /**
     * 当前区的邮政编码
     */
    protected String currentPostcode = "";


    /**
     * Order matters: setContentView must run before the findViewById calls in bindViews, and
     * bindViews must run before setUpViews, which uses the wheels.
     */
    public CityPickerDialog(Context context, OnCitySelectListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_city_choice);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.listener = listener;
        setCanceledOnTouchOutside(true);
        bindViews();
        setUpViews();
    }

    private void bindViews() {
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        districtWheel = (WheelView) findViewById(R.id.id_district);
        cancelButton = (Button) findViewById(R.id.bt_cancle);
        doneButton = (Button) findViewById(R.id.bt_done);

        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);

        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    private void setUpViews() {
        loadAreaData();

        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, provinceNames));
        // set visible items number
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);

        // updateCities already ends with updateDistricts, so this second call rebuilds the
        // district wheel for the same first city.
        updateCities();
        updateDistricts();
    }

    /**
     * 解析assets下省市区域数据
     */
    protected void loadAreaData() {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream input = assetManager.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            RegionXmlHandler handler = new RegionXmlHandler();
            parser.parse(input, handler);
            input.close();
            List<ProvinceModel> provinceList = handler.getProvinces();
            // The current fields are seeded from the first province, its first city and that
            // city's first district, matching the wheels' initial index 0.
            if (null != provinceList && !provinceList.isEmpty()) {
                currentProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (null != cityList && !cityList.isEmpty()) {
                    currentCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0)
                            .getDistrictList();
                    currentDistrict = districtList.get(0).getName();
                    currentPostcode = districtList.get(0).getPostcode();
                }
            }

            // Example: province A with cities X and Y, and X with districts d1 and d2, gives
            // provinceNames [A], citiesByProvince {A: [X, Y]}, districtsByCity {X: [d1, d2], Y:
            // [...]} and postcodeByDistrict entries for d1 and d2.
            provinceNames = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames[i] = provinceList.get(i).getName();
                List<CityModel> city = provinceList.get(i).getCityList();
                String[] cityNames = new String[city.size()];
                for (int j = 0; j < city.size(); j++) {
                    cityNames[j] = city.get(j).getName();
                    List<DistrictModel> districts = city.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districts.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districts.size()];
                    for (int k = 0; k < districts.size(); k++) {
                        DistrictModel districtModel = new DistrictModel(districts.get(k).getName(), districts.get(k).getPostcode());
                        postcodeByDistrict.put(districts.get(k).getName(), districts.get(k).getPostcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    districtsByCity.put(cityNames[j], distrinctNameArray);
                }
                citiesByProvince.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {

        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change cascades through updateCities into updateDistricts. A city change
        // refreshes only districts. A district change only updates the current district and
        // postcode.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            // newValue indexes the current city's district array; for example, 2 picks the third
            // name. The postcode is then looked up by that name.
            currentDistrict = districtsByCity.get(currentCity)[newValue];
            currentPostcode = postcodeByDistrict.get(currentDistrict);
        }
    }

    /**
     * 更新初始化区
     */
    private void updateDistricts() {
        int pCurrent = cityWheel.getCurrentItem();
        // The city index is resolved against the current province's array, so currentProvince must
        // already be set by updateCities or loadAreaData.
        currentCity = citiesByProvince.get(currentProvince)[pCurrent];
        String[] areas = districtsByCity.get(currentCity);

        // A city with no district entry gets one blank item, so the wheel still has an item 0 and
        // currentDistrict becomes "".
        if (areas == null) {
            areas = new String[]{""};
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(context, areas));
        districtWheel.setCurrentItem(0);
        currentDistrict = areas[0];
    }

    /**
     * 更新初始化市
     */
    private void updateCities() {
        int pCurrent = provinceWheel.getCurrentItem();
        currentProvince = provinceNames[pCurrent];
        String[] cities = citiesByProvince.get(currentProvince);
        // A province without a city entry gets one blank item, so index 0 still resolves.
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, cities));
        // The city wheel is reset to 0 before updateDistricts, so the district list follows the
        // first city of the newly chosen province.
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancle:
                dismiss();
                break;
            case R.id.bt_done:
                if (listener != null) {
                    // Names are joined with no separator: province "A", city "B" and district "C"
                    // give "ABC". A blank district simply adds nothing.
                    listener.onAreaChosen(currentProvince + currentCity
                            + currentDistrict
                    );
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnCitySelectListener {
        /**
         * callback when a area selected
         * @param areaStr province, city and district names joined
         */
        void onAreaChosen(String areaStr);
    }
    
}
