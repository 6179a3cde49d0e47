/*
 * Carries one non-null MySurfaceViewRenderer reference as a read-only property.
 */
package com.pelnono.imbase.kurento.payloads

import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer

class RendererPayload(val renderer: MySurfaceViewRenderer)
