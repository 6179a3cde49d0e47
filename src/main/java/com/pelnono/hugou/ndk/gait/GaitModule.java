/*
 * Empty class with no fields or methods.
 */
package com.pelnono.hugou.ndk.gait;

public class GaitModule
{
}
