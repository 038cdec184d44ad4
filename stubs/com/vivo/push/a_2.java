// Stands in for the vivo push SDK's command context (obfuscated name kept), not served: no push connection is made, so no command runs.
package com.vivo.push;

public class a_2 {
}
