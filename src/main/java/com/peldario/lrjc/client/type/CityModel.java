/*
 * Plain holder for a city name and its district list; the list is stored as passed and stays null
 * until set.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

/**
 * 城市：名称与其下的区县。
 */
public class CityModel {

	private String name;
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
