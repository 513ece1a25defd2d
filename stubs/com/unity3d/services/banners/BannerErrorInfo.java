/* Stand-in for the Unity Ads SDK, which is not rebuilt: why a banner failed. The stand-in's banners never fail. */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public String errorCode;
    public String errorMessage;
}
