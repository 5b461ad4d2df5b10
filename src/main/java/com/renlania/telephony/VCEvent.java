/*
 * A message from the stack, kept as raw text. Every getter rescans it with a regex for
 * <name>value</name> fields, and no parsed copy is kept. Numeric fields come back as 0 when absent
 * or unparsable, and text fields as null when absent. Subclasses set evtType to mark a request,
 * response or timer event.
 */
package com.renlania.telephony;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One message from the stack: fields <name>value</name> in any order, addr may repeat.
 */
public class VCEvent {

  protected int evtType;
  String message;

  public VCEvent(String message) {
    this.message = message;
  }

  /**
   * 1 for a request (1xx), 2 for a response (2xx), 3 for a notification (3xx), else 0.
   */
  public static int getEvtTypeForMsg(String message) {
    // Integer division by 100 gives the hundreds digit: 311 yields 3, 205 yields 2, and 450 yields
    // 4 and so 0. A missing or non-numeric type also yields 0.
    int type = toInt(fields(message, "type")) / 100;
    return (type >= 1 && type <= 3) ? type : 0;
  }

  static String[] fields(String message, String name) {
    ArrayList<String> found = new ArrayList<String>();
    // The match is reluctant and uses DOTALL, so each field ends at its first closing tag and may
    // span lines; values are trimmed.
    Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(message);
    while (m.find())
      found.add(m.group(1).trim());
    // Returns null, not an empty array, when the field is absent.
    return found.isEmpty() ? null : found.toArray(new String[0]);
  }

  static int toInt(String[] values) {
    try {
      // Only the first value counts when a field repeats.
      return values == null ? 0 : Integer.parseInt(values[0]);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private String first(String name) {
    String[] values = fields(message, name);
    return values == null ? null : values[0];
  }

  public int getEvtType() {
    return evtType;
  }

  public int getEvtMsgType() {
    return toInt(fields(message, "type"));
  }

  public String getEvtMsgId() {
    return first("id");
  }

  public String getEvtCallId() {
    return first("callid");
  }

  public String[] getEvtAddresses() {
    return fields(message, "addr");
  }

  public int getEvtValue() {
    return toInt(fields(message, "value"));
  }
}
