/*
 * Builds a country, state and city tree from a SAX parse of XML whose CountryRegion, State and
 * City elements nest in that order. startElement creates a model for each opening tag. endElement
 * attaches the finished model to the parent held in the matching field, so the three
 * current-object fields carry state between callbacks. Call getDataList only after parsing ends.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.user.model.entity.NewCityModel;
import com.pelnono.user.model.entity.StateModel;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 国家，州，市，3级联动地址
 */
public class XmlCityHandler extends DefaultHandler
{

    //存储所有的解析对象
    private List<CountryModel> provinceList = new ArrayList<>();
    /**
     * Current object at each level; each is replaced at its start tag and read when its child's
     * end tag arrives.
     */
    CountryModel provinceModel = new CountryModel();
    StateModel cityModel = new StateModel();
    NewCityModel districtModel = new NewCityModel();

    private String countryRegionStr = "CountryRegion";
    private String stateStr = "State";
    private String cityStr = "City";

    public List<CountryModel> getDataList()
    {
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException
    {
    }

    /**
     * 在遍历xml文件时，首先遇到的标签，会反复调用此方法
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException
    {
        if (countryRegionStr.equals(qName))
        {
            provinceModel = new CountryModel();
            // Attributes are read by position, so each element must list its name first and its
            // code second.
            provinceModel.setName(attributes.getValue(0));
            provinceModel.setCode(attributes.getValue(1));
            provinceModel.setCityList(new ArrayList<StateModel>());
        } else if (stateStr.equals(qName))
        {
            cityModel = new StateModel();
            cityModel.setName(attributes.getValue(0));
            cityModel.setCode(attributes.getValue(1));
            cityModel.setDistrictList(new ArrayList<NewCityModel>());
        } else if (cityStr.equals(qName))
        {
            districtModel = new NewCityModel();
            districtModel.setName(attributes.getValue(0));
            districtModel.setCode(attributes.getValue(1));
        }

    }

    /**
     * 这个方法不用处理。。
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException
    {
    }

    /**
     * 标签结束时，将解析出的对象添加到上一级列表中
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        // Children close before parents: for CountryRegion > State > City, the City end adds it to
        // the State, the State end adds it to the country, and the country end adds it to the
        // result list.
        if (cityStr.equals(qName))
        {
            cityModel.getDistrictList().add(districtModel);
        } else if (stateStr.equals(qName))
        {
            provinceModel.getCityList().add(cityModel);
        } else if (countryRegionStr.equals(qName))
        {
            provinceList.add(provinceModel);
        }

    }

}
