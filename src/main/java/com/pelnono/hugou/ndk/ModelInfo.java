/*
 * Holds a model's name, resource name and version, set in the constructor but publicly writable
 * afterwards.
 */
package com.pelnono.hugou.ndk;

public class ModelInfo
{
	public String name;
	public String resourceName;
	public String version;

	public ModelInfo(String name_, String resourceName_, String version_)
	{
		name = name_;
		resourceName = resourceName_;
		version = version_;
	}
}
