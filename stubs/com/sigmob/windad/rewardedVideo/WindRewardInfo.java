// Stand-in for the Sigmob ad network's reward of a played video (an ad network, not rebuilt): nothing reads it.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
}
