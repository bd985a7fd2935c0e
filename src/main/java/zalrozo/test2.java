/*
 * Runs three password checks against one OTP server (by user, by group and user, and by token
 * serial) and prints each integer result code.
 */
package zalrozo;

public class test2 {

	public static void main(String[] args) {
		seamoonotpclient sc=new seamoonotpclient();
		// The first command-line argument overrides the default server address.
		String serverip=args.length>0?args[0]:"203.0.113.10";
		int port=8001;
		String userid="test";
		String password="123456";
		String GroupName="用户组";
		int i;
		i=sc.checkpassword(serverip,port,userid,password);
		System.out.println(i);
		i=sc.checkpassword(serverip,port,GroupName,userid,password);
		System.out.println(i);
		String SN="795100000";
		i=sc.CheckTokenPassWord(serverip,port,SN,password);
		System.out.println(i);
		
	}

}
