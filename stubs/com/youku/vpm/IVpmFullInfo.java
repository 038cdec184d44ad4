// Stands in for the play monitor's full play info, not served.
package com.youku.vpm;

public interface IVpmFullInfo {
}
