/*
 * Builds a three-level tree from XML with SAX. Each CountryRegion element becomes a CountryModel,
 * each State inside it a StateModel, and each City inside that a NewCityModel. A start tag creates
 * a fresh model and fills it from the element's attributes. The matching end tag attaches that
 * model to the parent currently held, so the tree is right only when the elements are properly
 * nested. Call getDataList after parsing has finished.
 */
package com.pelnono.user.model.entity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlCityHandler extends DefaultHandler {

    /**
     * Only countries whose CountryRegion end tag has been reached are appended here.
     */
    private List<CountryModel> provinceList = new ArrayList<>();
    /**
     * These hold the element currently open at each level. endElement adds a child to the parent
     * stored in these fields.
     */
    CountryModel provinceModel = new CountryModel();
    StateModel cityModel = new StateModel();
    NewCityModel districtModel = new NewCityModel();


    private String countryRegionStr = "CountryRegion";
    private String stateStr = "State";
    private String cityStr = "City";

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        if (countryRegionStr.equals(qName)) {
            provinceModel = new CountryModel();
            // Attributes are read by position, not by name: the first must be the name and the
            // second the code.
            provinceModel.setName(attributes.getValue(0));
            provinceModel.setCode(attributes.getValue(1));
            provinceModel.setCityList(new ArrayList<>());
        } else if (stateStr.equals(qName)) {
            cityModel = new StateModel();
            cityModel.setName(attributes.getValue(0));
            cityModel.setCode(attributes.getValue(1));
            cityModel.setDistrictList(new ArrayList<>());
        } else if (cityStr.equals(qName)) {
            districtModel = new NewCityModel();
            districtModel.setName(attributes.getValue(0));
            districtModel.setCode(attributes.getValue(1));
        }

    }


    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (cityStr.equals(qName)) {

            // A City end tag adds to the most recently started State, and a State end tag adds to
            // the most recently started CountryRegion.
            cityModel.getDistrictList().add(districtModel);
        } else if (stateStr.equals(qName)) {
            provinceModel.getCityList().add(cityModel);
        } else if (countryRegionStr.equals(qName)) {
            provinceList.add(provinceModel);
        }
    }

    @Override
    public void startDocument() throws SAXException {
    }

    public List<CountryModel> getDataList() {
        return provinceList;
    }
}
