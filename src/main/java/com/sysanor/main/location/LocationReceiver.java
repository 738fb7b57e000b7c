/*
 * Turns each result from the location client into a listener notification. The type code decides
 * between success and a fixed failure message. On success the fields are copied into a Location
 * and stored in the helper's cache under its key. The client is then stopped and the helper
 * notifies every listener. A null result returns at once, so the client keeps running and no one
 * is notified.
 */
package com.sysanor.main.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class LocationReceiver
  implements BDLocationListener
{
  final LocationHelper helper;

  LocationReceiver(LocationHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void onReceiveLocation(BDLocation bdlocation)
  {
    String errorMsg = null;
    Location location = null;
    if(bdlocation == null){
      return ;
    }
    int locType = bdlocation.getLocType();
    switch (locType) {
      // codes that carry a usable position
      case 61:
      case 65:
      case 66:
      case 68:
      case 161:
        errorMsg = null;
        break;
      case 67:
        errorMsg = "离线定位失败";
        break;
      case 62:
        errorMsg = "扫描整合定位依据失败";
        break;
      case 63:
        errorMsg = "网络异常 没有成功向服务器发起请求";
        break;
      case 502:
        errorMsg = "key参数错误";
        break;
      case 505:
        errorMsg = "key不存在或者非法";
        break;
      case 601:
        errorMsg = "key服务被开发者自己禁用";
        break;
      case 602:
        errorMsg = "key mcode不匹配";
        break;
      // Codes not listed above are sorted by range. 162 to 167 gives the server-side message, 501
      // to 700 the key message, and anything else the generic text. For example, 164 gives the
      // server message, 550 gives the key message and 170 gives the generic one.
      default:
        if (locType < 162 || locType > 167) {
          if (locType < 501 || locType > 700) {
            errorMsg = "未知错误";
            break;
          }
          errorMsg = "key验证失败";
          break;
        }
        errorMsg = "服务端定位失败";
        break;
    }

    if (errorMsg == null) {
      location = new Location();
      location.setHasAddr(bdlocation.hasAddr());
      location.setHasAltitude(bdlocation.hasAltitude());
      location.setCity(bdlocation.getCity());
      location.setCityCode(bdlocation.getCityCode());
      location.setLatitude(bdlocation.getLatitude());
      location.setLongitude(bdlocation.getLongitude());
      location.setHasRadius(bdlocation.hasRadius());
      location.setRadius(bdlocation.getRadius());
      this.helper.cache.put(this.helper.cacheKey, location);
    }

    // Runs on success and on failure alike, before any listener is called.
    this.helper.locationClient.stop();

    this.helper.notifyListeners(errorMsg, location);
  }
}
