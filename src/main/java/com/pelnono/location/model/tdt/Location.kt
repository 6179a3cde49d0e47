package com.pelnono.location.model.tdt

import com.google.gson.annotations.Expose

/** Coordinates of a reverse-geocoding reply (LocationResult.location). */
class Location {
	@Expose var lon: Double = 0.0
	@Expose var lat: Double = 0.0
}
