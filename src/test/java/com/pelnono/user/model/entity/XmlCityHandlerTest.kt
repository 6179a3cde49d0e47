package com.pelnono.user.model.entity

import javax.xml.parsers.SAXParserFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** The country picker's list: countries, their states and the states' cities, from the area XML. */
class XmlCityHandlerTest {
    @Test
    fun statesAndCitiesHangUnderTheirCountry() {
        val xml = """<Location><CountryRegion Name="Chile" Code="CL"><State Name="Biobio" Code="8">""" +
            """<City Name="Angol" Code="ANG"/><City Name="Arauco" Code="ARA"/></State><State Name="Maule" Code="7"/>""" +
            """</CountryRegion><CountryRegion Name="Chad" Code="TD"/></Location>"""
        val handler = XmlCityHandler()
        SAXParserFactory.newInstance().newSAXParser().parse(xml.byteInputStream(), handler)

        val countries = handler.dataList
        assertEquals(listOf("Chile", "Chad"), countries.map { it.pickerViewText })
        val states = countries[0].cityList!!
        assertEquals(listOf("8", "7"), states.map { it.code })
        assertEquals(listOf("Angol", "Arauco"), states[0].districtList!!.map { it.pickerViewText })
        assertEquals(0, states[1].districtList!!.size)
        assertEquals(0, countries[1].cityList!!.size)
    }
}
