package com.pelnono.hugou.model.entity;

/** One person sharing a location on the map-share screen (its list is declared and never filled). */
public class MapSharerModel {
}
