/*
 * Builds a province, city and district tree from SAX events, reading every value from tag
 * attributes and none from text content. startElement creates a fresh model for each opening tag,
 * and endElement attaches it to the enclosing current object. Districts must therefore close
 * inside a city, and cities inside a province. getProvinces returns the filled list once parsing
 * ends.
 */
package app.region;

import com.peldario.lrjc.client.type.CityModel;
import com.peldario.lrjc.client.type.DistrictModel;
import com.peldario.lrjc.client.type.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RegionXmlHandler extends DefaultHandler {

	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	
	/**
	 * These are placeholders only; each opening tag replaces the matching one before any closing
	 * tag adds it to a parent.
	 */
	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();
	DistrictModel currentArea = new DistrictModel();
	
	
	public List<ProvinceModel> getProvinces() {
		return this.provinces;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equals("district")) {
			currentCity.getDistrictList().add(currentArea);
		} else if (qName.equals("city")) {
			currentProvince.getCityList().add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (qName.equals("province")) {
			currentProvince = new ProvinceModel();
			// The name is read by position, so it must be the first attribute of the tag.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		} else if (qName.equals("city")) {
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());
		} else if (qName.equals("district")) {
			currentArea = new DistrictModel();
			currentArea.setName(attributes.getValue(0));
			// The postcode must be the second attribute; getValue(1) returns null when a district
			// has only one attribute.
			currentArea.setPostcode(attributes.getValue(1));
		}
	}
}
