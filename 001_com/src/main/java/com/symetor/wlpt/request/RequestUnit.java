/*
 * Validates a request XML string in two stages, returning the first failing stage's fixed message,
 * or an empty string when both pass.
 */
package com.symetor.wlpt.request;

import com.symetor.wlpt.util.XmlUtil;

public class RequestUnit
{
  /** Returns an error message for a malformed request, or an empty string when it is acceptable. */
  public static String checkRequestXml(String request_xml_string)
  {
    if(!XmlUtil.isXmlFileUseSax(request_xml_string))
    {
      return "6K+35rGC5oql5paH5qC85byP5pyJ6K+v77yM6Z2eWE1M5qC85byP5oql5paH77yM6K+35qC45p+l44CC";
    }
    // Reached only for parseable XML, so this check never sees malformed input.
    if(!isReqXmlStringValid(request_xml_string))
    {
      return "6K+35rGC5oql5paH5qC85byP5pyJ6K+v77yM6K+35qOA5p+leG1s5oql5paH5aS05a2X5q615piv5ZCm5pyJ57y65aSx44CC";
    }
    return "";
  }

}
