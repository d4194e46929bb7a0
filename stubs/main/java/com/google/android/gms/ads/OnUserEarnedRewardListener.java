// Stand-in for the ads SDK's OnUserEarnedRewardListener: told the reward a rewarded ad gave.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
