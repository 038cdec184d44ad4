// Stands in for the Youku middleware's member helper, not served: no Youku account is signed in, so every status is 0 (not a member).
package com.youku.middlewareservice.provider.member;

public class MemberHelper {
    public static int getStatus(String memberType) {
        return 0;
    }
}
