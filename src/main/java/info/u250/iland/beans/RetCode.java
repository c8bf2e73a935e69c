/*
 * Holds shared string codes for network success, timeout, first login, protobuf parse errors and
 * unknown users.
 */
package info.u250.iland.beans;

public class RetCode {
	public static String NET_OK = "_0x001";//网络通讯OK
	public static String NET_TIMEOUT = "_0x002";//网络通讯超时
	public static String NEW_USER = "_0x003";//新用户第一次登陆
	public static String PROTOBUF_PARSER_ERROR = "_0x004";//PROTOBUF解析错误
	public static String NOT_FIND_THIS_USER = "_0x005";//服务器找不到指定的USER
	
}
