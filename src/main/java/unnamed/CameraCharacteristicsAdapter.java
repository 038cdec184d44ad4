/*
 * Answers the CameraCharacteristicSet key queries from one camera2 CameraCharacteristics. Because
 * key 5 returns the adapter itself, it is also the source of output sizes. Each size method reads
 * the scaler's stream configuration map and converts the sizes through Camera2Support.toSizeArray.
 * getOutputSizes forwards to getSizesForFormat, and getOutputSizesForClass forwards to
 * getSizesForClass.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;

import com.taobao.taopai.camera.Camera2Support;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;

/**
 * One camera2 camera's characteristics, read by key: 1 whether it has a flash, 3 its lens facing,
 * 5 its output sizes.
 */
public class CameraCharacteristicsAdapter implements CameraCharacteristicSet, CameraSizeAdapter, CameraSizeInfo {
    public final String id;
    public final CameraCharacteristics characteristics;

    public CameraCharacteristicsAdapter(String id, CameraCharacteristics characteristics) {
        this.id = id;
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    @Override
    public boolean getBoolean(int key) {
        if (key == 1) {
            Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            // A missing FLASH_INFO_AVAILABLE value counts as no flash, and any key other than 1
            // answers false.
            return flash != null && flash;
        }
        return false;
    }

    @Override
    public int getInteger(int key) {
        if (key == 3) {
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // When the device reports no lens facing, the camera is treated as back-facing. Keys
            // other than 3 answer 0.
            return facing != null ? facing : CameraCharacteristics.LENS_FACING_BACK;
        }
        return 0;
    }

    @Override
    public Object getObject(int key) {
        // Callers cast the returned object to the size interfaces. Any key other than 5 gives
        // null.
        return key == 5 ? this : null;
    }

    @Override
    public int[][] getSizesForClass(Class<?> klass) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // A camera without a stream configuration map yields null rather than an empty array, so
        // callers must check for null.
        return map != null ? Camera2Support.toSizeArray(map.getOutputSizes(klass)) : null;
    }

    @Override
    public int[][] getSizesForFormat(int format) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        return map != null ? Camera2Support.toSizeArray(map.getOutputSizes(format)) : null;
    }

    @Override
    public int[][] getOutputSizes(int format) {
        return getSizesForFormat(format);
    }

    @Override
    public int[][] getHighResolutionOutputSizes(int format) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // High-resolution sizes come from the same map and are null under the same condition.
        return map != null ? Camera2Support.toSizeArray(map.getHighResolutionOutputSizes(format)) : null;
    }

    @Override
    public int[][] getOutputSizesForClass(Class<?> klass) {
        return getSizesForClass(klass);
    }
}
