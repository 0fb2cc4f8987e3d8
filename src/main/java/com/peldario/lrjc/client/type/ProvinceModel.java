/*
 * Plain holder for a province name and its list of CityModel entries, the top of the province,
 * city and district tree.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

/**
 * 省份：名称与其下的城市。
 */
public class ProvinceModel {

	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
