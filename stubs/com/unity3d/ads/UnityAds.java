// Stand-in for the Unity Ads SDK's UnityAds: only the type of a finished ad's state.
package com.unity3d.ads;

public class UnityAds {
    /**
     * No constants, unlike Unity's FinishState.
     */
    public enum FinishState {
    }
}
