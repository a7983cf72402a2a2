/*
 * Keeps the latest accelerometer reading in the static fields x, y and z, so other code can poll
 * them without handling sensor events. Init looks up the sensor service, drops any listener it
 * registered before, and registers a new AccelerometerListener on the first accelerometer at game
 * rate; from then on each sensor event overwrites x, y and z.
 */
package net.quatenor.bubble;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ACCELEROMETER
{
  	static class AccelerometerListener implements SensorEventListener
  	{
  		@Override
	    public void onAccuracyChanged(Sensor sensor, int accuracy)
	    {
	    }

	    @Override
	    public void onSensorChanged(SensorEvent se)
	    {
	    	// Until the first event arrives, or when Init found no accelerometer, the fields keep
	    	// their last values, which start at 0.
	    	x = se.values[0];
	    	y = se.values[1];
	    	z = se.values[2];
	    }
    }

    private static Context context = null;

    private static AccelerometerListener Accelerometer_Listener = null;

	ACCELEROMETER()
	{
	}

	public static boolean Init(Context _context)
	{
		context = _context;

		SensorManager Sensor_Manager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

        boolean Successful = (Sensor_Manager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0);

        // Unregistering first means a second call to Init leaves one listener delivering events,
        // not two.
        if (Accelerometer_Listener != null)
        {
        	Sensor_Manager.unregisterListener(Accelerometer_Listener);
        }

        if (Successful == true)
        {
        	Sensor accelerometer = Sensor_Manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
        	Accelerometer_Listener = new AccelerometerListener();
            Sensor_Manager.registerListener(Accelerometer_Listener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }

        // False when the device lists no accelerometer; nothing is registered in that case.
        return Successful;
	}

	public static float x = 0.0f;

	public static float y = 0.0f;

	public static float z = 0.0f;
}
