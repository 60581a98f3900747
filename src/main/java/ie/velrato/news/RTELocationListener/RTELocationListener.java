package ie.velrato.news.RTELocationListener;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * RTELocationListener. This implements the location listener and can be called back
 * to get the current location of the user.
 */
public class RTELocationListener implements LocationListener
{

  /**
   * Finds an approximate location from the network provider only, and stores the latest fix in
   * lastLocation.
   */
  public Context context;
  public LocationManager locationManager;
  public Location lastLocation;
  public boolean networkEnabled;
  public boolean updatesRequested = false;

  /**
   * RTELocationListener constructor
   *
   * @param context Context
   */
  public RTELocationListener(@NonNull Context context)
  {
    this.context = context;
  }

  /**
   * startLocating()
   */
  public final void startLocating()
  {
    if (this.context == null)
    {
      return;
    }

    // Setup runs once. After locationManager is set, later calls return without checking the
    // provider again.
    if (this.locationManager == null)
    {
      // Create the location manager
      this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

      this.networkEnabled = isNetworkProviderEnabled();

      if (networkEnabled)
      {
        // getLastKnownLocation and the update request can throw SecurityException if permission is
        // missing. In that case no location is recorded.
        try
        {
          // Get the last known location
          lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

          // Attempt to get updates.
          startLocationUpdates();
        }
        catch (SecurityException exception)
        {
          // do nothing.
        }
      }
    }
  }

  /**
   * isNetworkProviderEnabled()
   *
   * @return boolean
   */
  public final boolean isNetworkProviderEnabled()
  {
    if (this.locationManager != null)
    {
      try
      {
        // Ask if the network provider is enabled i.e. true is enabled. false otherwise
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
      }
      catch (IllegalArgumentException iae)
      {
        // do nothing;
      }
    }

    // A missing manager or an unknown provider counts as disabled.
    return false;
  }

  /**
   * getPermissionRequired()
   *
   * @return String
   */
  public static String getPermissionRequired()
  {
    return Manifest.permission.ACCESS_COARSE_LOCATION;
  }


  /**
   * getCurrentLocation()
   *
   * @return Location
   */
  @Nullable
  public Location getCurrentLocation()
  {
    // This may be null before the first fix, or after the network provider is disabled.
    return this.lastLocation;
  }

  /**
   * hasUserGrantedPermission()
   *
   * @return True if the user has granted permission. false otherwise
   */
  public boolean hasUserGrantedPermission()
  {
    if (this.context != null)
    {
      // Check if the user has granted premission
      if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
      {
        // has user has granted permission then start locating the user
        startLocating();
        // This check also starts locating as a side effect, so start() calls startLocating a
        // second time. That second call does nothing once the manager exists.
        return true;
      }
    }

    return false;
  }


  @Override
  public void onLocationChanged(Location location)
  {
    // update the last known location to be the one just sent to the listener;
    this.lastLocation = location;
    // One fix is enough. Updates stop after the first change, and updateLocation must be called to
    // ask for another.
    stopLocationUpdates();
  }


  @Override
  public void onProviderDisabled(String provider)
  {
    if (provider.equals(LocationManager.NETWORK_PROVIDER))
    {
      this.networkEnabled = false;
      // A disabled network provider makes the stored location stale, so it is dropped.
      this.lastLocation = null;
    }
  }

  @Override
  public void onProviderEnabled(String provider)
  {
    if (provider.equals(LocationManager.NETWORK_PROVIDER))
    {
      this.networkEnabled = true;
    }
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras)
  {

  }

  /**
   * start
   */
  public void start()
  {
    if (hasUserGrantedPermission())
    {
      startLocating();
    }
  }

  /**
   * startLocationUpdates()
   */
  public void startLocationUpdates()
  {
    // The updatesRequested flag stops the same listener from being registered twice.
    if (this.locationManager != null && networkEnabled && !updatesRequested)
    {
      try
      {
        // Start location Updates
        this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, this);
        this.updatesRequested = true;
      }
      catch (IllegalArgumentException | SecurityException error)
      {
        // Do nothing
      }
    }
  }

  /**
   * stopLocationUpdates()
   */
  public void stopLocationUpdates()
  {
    if (this.locationManager != null && this.updatesRequested)
    {
      try
      {
        // Stop updates current updates.
        locationManager.removeUpdates(this);
        this.updatesRequested = false;
      }
      catch (IllegalArgumentException | SecurityException error)
      {
        // do nothing
      }
    }
  }


  /**
   * updateLocation()
   */
  public void updateLocation()
  {
    this.networkEnabled = isNetworkProviderEnabled();
    if (this.networkEnabled)
    {
      startLocationUpdates();
      return;
    }

    // With the provider off, the stored location is dropped rather than kept.
    this.lastLocation = null;
  }

}
