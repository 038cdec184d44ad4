package unnamed;

import com.alibaba.security.biometrics.build.FaceSessionConfig;

/** Hands the face check's session to its screen. */
public class SessionHolder {
    public static FaceSessionConfig sessionConfig;
}
