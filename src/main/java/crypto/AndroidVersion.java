package crypto;

import android.os.Build;

public final class AndroidVersion {

    public static int sdkInt = Build.VERSION.SDK_INT;
}
