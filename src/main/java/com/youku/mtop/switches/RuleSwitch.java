/*
 * Reports whether a named switch is hit for a percentage, delegating to RuleSwitcher with the
 * shared rule context.
 */
package com.youku.mtop.switches;

import com.youku.phone.ruleswitcher.RuleSwitcher;

import base.common.config.rule.RuleContextProvider;

public class RuleSwitch {

    public static boolean isSwitchHit(String key, double percent) {
        return RuleSwitcher.switchHit(RuleContextProvider.getContext(), key, percent);
    }
}
