/*
 * Empty class with no fields, so only its type carries information.
 */
package com.pelnono.imbase.kurento.payloads

class RemoveRendererPayload
