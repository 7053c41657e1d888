/*
 * Gathers integer codes for API calls as public static final constants, so other code can name
 * each call instead of writing a bare number. Because they are primitive compile-time constants,
 * Java copies the values into every class that reads them, so a changed value only reaches callers
 * that are recompiled. Codes are grouped by feature rather than sorted by value: most lie between
 * 3 and 216, with a separate run from 1001 to 1031. Most values are distinct, but 185 and 186 are
 * each given to two names.
 */
package com.calmeto.base.constants;

/**
 * Holds only static fields; nothing here needs an instance, and since every field is final no
 * value can change at run time.
 */
public class V2ApiConfig {

    /**
     * 195 and 198 sit in this opening block although by value they belong to the 100 to 216 run
     * further down, so check both places before taking a new number.
     */
    public static final int GET_USER_ACCOUNT_BY_PN = 195;//获取拥有直连模式的设备拥有者名单
    /**
     * The codes above 1000 form their own range and cannot collide with the three-digit codes as
     * long as those stay below 1000.
     */
    public static final int V2_LOGIN_PHONE = 1001;  //APP账号登录（手机号）
    public static final int V2_LOGIN_EMAIL = 1002;  //APP 邮箱登录
    public static final int V2_SAVE_DEVICE_TOKEN = 198;  //保存设备token
    public static final int EMAILCODE = 8; //邮箱的验证码
    public static final int ReplaceEmailNUM = 48;
    public static final int PHONECODE = 9; //手机的验证码
    public static final int UPLOADIMAGE = 11;
    public static final int REPLACEPHONENUM = 47; //更换手机号
    public static final int MINE = 3;//我的界面
    public static final int AbleDownload = 1007;//是否启用气象插件
    public static final int PROTOCOL = 1030;//隐私政策
    /**
     * 1012 carries the same description as GET_INDUSTRY_LIST at 119 but a different value, so the
     * two are separate codes and are not interchangeable.
     */
    public static final int GET_PROTOCOL_INDUSTRY_LIST = 1012;//行业列表
    public static final int CheckUserDeleteStatus = 55;//判断当前账号是否被删除
    public static final int DeleteUser = 56;//注销账号
    public static final int LogOutResult = 57;//注销账号后的操作
    public static final int V2_CHECK_LOGOUT = 1031;//判断是否可以注销账号

    public static final int RequestParentId = 61;//获取当前登陆的拎得清账号的项目的父节点
    public static final int isHasItem = 62;//判当前登陆的拎得清账号是否有项目

    /**
     * 68, 74, 80 and 84 are spread out, and the numbers between them are not assigned anywhere in
     * this class.
     */
    public static final int getProjectDetailsBasicInfo = 68;//项目基本信息
    public static final int getCollectorMetaLoadInfo = 84;//从拎的清上获取采集器元数据列表
    public static final int getlistTDeviceInfo = 74;//根据父节点Id集合获取设备列表信息(根据主键 id)
    public static final int addDeviceInfo = 80;//保存设备信息
    /**
     * 43 to 46 continue into REPLACEPHONENUM (47) and ReplaceEmailNUM (48) declared above, so 43
     * to 48 are all taken.
     */
    public static final int UPDATAUSER = 43; //修改用户信息
    public static final int UPPASSWORD = 44; //修改密码
    public static final int UPDATNAME = 45; //修改用户姓名
    public static final int UPDATQIAN = 46; //修改用户签名

    /**
     * 获取v2新接口
     */
    public static final int V2_LOGIN = 100;
    /**
     * Together with 195 and 198 near the top, every number from 100 to 216 is used in this class,
     * so a new code in this run would follow 216.
     */
    public static final int V2_FORGET_PWD_SMS_PHONE = 101;
    public static final int V2_CHECK_ID_VIA_PHONE = 102;
    public static final int V2_RESET_PWD = 103;
    public static final int V2_CHECK_ID_VIA_EMAIL = 104;
    public static final int V2_SIGN_UP_VIA_PHONE = 105;
    public static final int V2_SIGN_UP_VIA_EMAIL = 106;
    public static final int GET_ITEM_STATISTICS = 107; //项目总览
    public static final int GET_DEV_TYPE_STATISTICS = 108; //项目设备列表
    public static final int GET_DEVICE_STATUS_INFO = 109; //一、平台设备在线状态获取
    public static final int GET_DEVICE_EVERY_DAY_ADDITIONS_INFO = 110; //二、每天采集数据(平台)
    public static final int GET_DEVICE_EVERY_MONTH_ADDITIONS_INFO = 111;//三、每月采集数据(平台)
    public static final int GET_DEVICE_EVERY_YEAR_ADDITIONS_INFO = 112; //四、每年采集数据(平台)
    public static final int GET_DEVICE_EVERY_COLLECTIVITY_ADDITIONS_INFO = 113; //五、每只采集器单次采集数据(平台)
    public static final int GET_DEVICE_CHART_FIELD = 114;//请求图表字段
    public static final int MODIFY_THE_HISTORY_DEFAULT_FIELDS = 115;//更改默认字段
    public static final int GET_DEVICE_CHART_VALUE = 116;//请求设备图表值
    public static final int GET_DEVICE_TYPE_LIST = 117;//设备类型列表
    public static final int GET_STORAGE_LIST = 118;//配网获取所有的设备类型列表
    public static final int GET_INDUSTRY_LIST = 119;//获取行业列表
    public static final int GET_BRAND_LIST = 120;//获取行业品牌列表
    public static final int GET_AREA_FIRST_ITEM = 121;//获取首个用户所管辖的项目
    public static final int GET_AREA_ITEM_LIST = 122;//获取用户所管辖的项目列表
    public static final int GET_ITEM_BUSINESS_DESIGN_POWER = 123;//获取项目除商业发电的设计装机容量
    public static final int GET_ENERGY_DETAIL = 124;//电站总览能源详情
    /**
     * Day, month, year and total take four consecutive codes, 125 to 128, and the same order
     * repeats from 129, 133, 152, 156 and 160; within each group the offset from the first code is
     * 0 for day, 1 for month, 2 for year and 3 for total.
     */
    public static final int GET_TOTAL_ELECTRICITY_STATISTICS_DAY = 125;//发电量 日统计
    public static final int GET_TOTAL_ELECTRICITY_STATISTICS_MONTH = 126;
    public static final int GET_TOTAL_ELECTRICITY_STATISTICS_YEAR = 127;
    public static final int GET_TOTAL_ELECTRICITY_STATISTICS_TOTAL = 128;
    public static final int GET_PROJECT_ELECTRICITY_STATISTICS_DAY = 129;//电站总览发电员工版
    public static final int GET_PROJECT_ELECTRICITY_STATISTICS_MONTH = 130;
    public static final int GET_PROJECT_ELECTRICITY_STATISTICS_YEAR = 131;
    public static final int GET_PROJECT_ELECTRICITY_STATISTICS_TOTAL = 132;
    public static final int GET_DEVICE_ELECTRICITY_STATISTICS_DAY = 133;//采集器单次发电量统计 日统计
    public static final int GET_DEVICE_ELECTRICITY_STATISTICS_MONTH = 134;
    public static final int GET_DEVICE_ELECTRICITY_STATISTICS_YEAR = 135;
    public static final int GET_DEVICE_ELECTRICITY_STATISTICS_TOTAL = 136;
    public static final int GET_ECER_INCOME = 137;//我的收益
    public static final int GET_HANDLE_STATISTICS = 138;//当前运营管理状况
    public static final int QUERY_PLANT_ENERGY_FLOW = 139;//储能查询电站能流图
    public static final int QUERY_PLANT_BATTERY_PARAM = 140;//查询电池参数
    public static final int INSTRUMENT_VIEW_OF_ITEM_ID = 141;//电表总览
    public static final int QUERY_PLANT_ENERGY_PARAM = 142;//查询电站信息
    public static final int QUERY_PLANT_LOAD_ENERGY_PARAM = 143;//查询电站负荷信息
    public static final int QUERY_PLANT_GRID_ENERGY_PARA = 144;//电网能源数据
    public static final int RANGE_LEV_STATISTICS = 145;//根据项目查分组数据
    public static final int ALL_ESS_ECER_INCOME_OF_ITEM_ID = 146;//当前电站、联合电站、异地电站、全网收益
    public static final int GET_REAL_TIME_LIST = 147;//儲能实时数据
    public static final int QUERY_DEVICE_ENERGY_FLO = 148;//查询设备能流图
    public static final int QUERY_PARAMETER_FRAME = 149;//设备参数框架
    public static final int GET_SOLAR_POWER_OVERVIEW = 150;//光伏电站总览:电站名称 电站照片 电站总容量
    public static final int GET_SOLAR_POWER_ENERGY_DETAIL = 151;//光伏电站:汇总能源数据,不分电表
    public static final int GET_SOLAR_POWER_TOTAL_ELECTRICITY_STATISTICS_DAY = 152;//电站总览,汇总所有光伏电站。发电量统计,汇总发电量因此不含外网接口
    public static final int GET_SOLAR_POWER_TOTAL_ELECTRICITY_STATISTICS_MONTH = 153;//月
    public static final int GET_SOLAR_POWER_TOTAL_ELECTRICITY_STATISTICS_YEAR = 154;//年
    public static final int GET_SOLAR_POWER_TOTAL_ELECTRICITY_STATISTICS_TOTAL = 155;//总量
    public static final int GET_SOLAR_POWER_PROJECT_ELECTRICITY_STATISTICS_DAY = 156;//电站总览页面的电站详情数据。包含光伏和光储
    public static final int GET_SOLAR_POWER_PROJECT_ELECTRICITY_STATISTICS_MONTH = 157;//月
    public static final int GET_SOLAR_POWER_PROJECT_ELECTRICITY_STATISTICS_YEAR = 158;//年
    public static final int GET_SOLAR_POWER_PROJECT_ELECTRICITY_STATISTICS_TOTAL = 159;//总量
    public static final int GET_SOLAR_POWER_DEVICE_ELECTRICITY_STATISTICS_DAY = 160;//电池统计 获取插件中的电池统计数据
    public static final int GET_SOLAR_POWER_DEVICE_ELECTRICITY_STATISTICS_MONTH = 161;//月
    public static final int GET_SOLAR_POWER_DEVICE_ELECTRICITY_STATISTICS_YEAR = 162;//年
    public static final int GET_SOLAR_POWER_DEVICE_ELECTRICITY_STATISTICS_TOTAL = 163;//总量
    public static final int GET_SOLAR_POWER_ENERGY_CONSERVATION_INCOME = 164;//购售电统计插件根据时间查询相应的被标记只售电的,标记了外网接口的项目
    public static final int GET_SOLAR_POWER_PROJECT_INCOME = 165;//电站收益费用查询
    public static final int GET_SOLAR_POWER_PLANT_ENERGY_DETAIL = 166;//电站详情
    public static final int GET_SOLAR_POWER_DEVICE_NUMBER = 167;//设备列表:根据户号查询设备 暂时不用,老问题 关联的是项目管理下的电站信息
    public static final int GET_SOLAR_POWER_DEVICE_ENVIRONMENTAL= 168;//获取电站是否有气象插件的标记
    public static final int GET_SOLAR_POWER_DEVICE_POWER_DISTRIBUTION= 169;//本地电站统计:名称切换关联项目名称
    public static final int GET_ITEM_FULL_HOUR = 170;//获取开启满发功能的项目以及开启时间
    public static final int FILTRATION_OF_PN = 171;//工厂模式 绑定借口
    public static final int GET_PROJECT_NAME = 172;//获取电站名称的接口
    public static final int APP_SCAN_LOGIN_OR = 173;//扫描登陆后的接口
    public static final int APP_CONFIRM_OR_LOGIN = 174;//获取动态ID$接口地址是/app/confirm_or_login
    public static final int QUERY_SYSTEM_MESSAGE = 175;//本地系统消息请求接口
    public static final int UPDATE_TIME_ZONE = 176;//更改当前登陆的时区
    public static final int GET_ITEM_LIST_BY_USER_ID = 177;//用户首页加载数据的接口
    public static final int NEW_SAVE_ITEM_AND_ATTR = 178;//用户添加项目的接口
    public static final int ADD_DEVICE_INFO = 179;//添加设备单个的接口地址/device/add_device_info
    public static final int READ_BULK_CONTROL = 180;//单个按钮设置scanframe数据获取
    public static final int READ_CONTROL_ALL_VALUE = 181;//单个设备的主要控制值scanframe
    public static final int SET_UP_CONTROL_ALL_VALUE= 182;//单个控制按钮的值get_single_field_obj
    public static final int COLLECTOR_META = 183;//采集器元数据
    public static final int V2_IS_PHONE_MAIL_REGISTRATION = 184;//注册判断手机号邮箱是否注册
    /**
     * Shares 185 with V2_QUERY_ENERGY_FLOW on the next line, so wherever only the value is
     * compared the two names mean the same call, and using both as case labels in one switch fails
     * to compile.
     */
    public static final int V2_NUMBER_PROJECT_TEAMS = 185;
    public static final int V2_QUERY_ENERGY_FLOW = 185;//电站能流图接口
    /**
     * Shares 186 with V2_TDP_ENERGY_DETAIL in the same way; a value of 186 on its own cannot show
     * which of the two names was meant.
     */
    public static final int ADD_DEVICE_INFO_PROJECT = 186;
    public static final int V2_TDP_ENERGY_DETAIL = 186;//动态APP智能插座首页的接口
    public static final int NEW_ANDROID_ADVERTISING_PUBLISH = 187;//获取广告图的接口地址
    public static final int NEW_ANDROID_SYS_NOTICE = 188;//获取系统弹窗通知的接口
    public static final int V2_CHECK_PHONE_OR_EMAIL = 189;//绑定手机号时的邮箱/手机号检查接口
    public static final int V2_TRIAL_CODE_SEND_PHONE = 190;//注册时的手机号发送验证码
    public static final int V2_TRIAL_CODE_SEND_EMAIL = 191;//注册时的邮箱号发送验证码
    public static final int V2_TRIAL_CODE_REGISTER_BY_PHONE = 192;//手机号注册验证码
    public static final int V2_TRIAL_CODE_REGISTER_BY_EMAIL = 193;//邮箱号注册验证码
    public static final int V2_TRIAL_CODE_LOGIN = 194;//手机号登录验证码
    public static final int V2_PROJECT_TEAMS_LIST = 196;//获取项目团队列表
    public static final int V2_PROJECT_TYPE_BUSINESS = 197;//获取支持的业务类型列表

    /**
     * 198 is V2_SAVE_DEVICE_TOKEN near the top, and this run continues from 199 with one code per
     * level from country to district.
     */
    public static final int V2_GET_ALL_COUNTRY = 199;//国家
    public static final int V2_GET_ALL_PROVINCE = 200;//省
    public static final int V2_GET_ALL_CITY = 201;//市
    public static final int V2_GET_ALL_AREA = 202;//区

    /**
     * The smart-socket codes run from 203 to 216, but 212 inside that range belongs to
     * V2_GET_SOLAR_POWER_DEVICE_ONE_DAY at the end of the class.
     */
    public static final int V2_TDP_GET_SOCKET_LIST = 203;//智能插座:获取定时 定量列表
    public static final int V2_TDP_GET_SOCKET_TIMING = 204;//智能插座:获取单个定时的定量的详细信息
    public static final int V2_TDP_UPDATE_SOCKET_TIMING = 205;//智能插座保存单个插座到当前服务器的接口_定时
    public static final int V2_TDP_DELETE_SOCKET_TIMING = 206;//智能插座删除单个插座当前工作模式的接口_定时
    public static final int V2_TDP_GET_SOCKET_ENERGY_DETAIL = 207;//智能插座单个模式详情
    public static final int V2_TDP_UPDATE_SOCKET_NAME = 208;//智能插座修改名称
    public static final int V2_TDP_CTR_SOCKET_OFF = 209; //智能插座关闭今天和以后该接口地址：/app/get_socket_cron_bag
    public static final int V2_TDP_GET_SOCKET_JSON_AND_LIST = 210;//智能插座获取统一格式传输数据和列表
    public static final int V2_TDP_SAVE_SOCKET_TIMING = 211;//异步保存定时/定量
    /**
     * The step from 211 to 213 passes over 212, which is declared separately at the bottom.
     */
    public static final int V2_TDP_DELETE_SOCKET_LIST = 213;//智能插座删除整组定时/定量
    public static final int V2_TDP_SAVE_SOCKET_LIST = 214;//智能插座新增定时/定量
    public static final int V2_TDP_UPDATE_SOCKET_LIST = 215;//智能插座修改定时/定量
    public static final int V2_TDP_INSTRUCTION = 216;   //获取智能插座指令集

    /**
     * Declared after 216 although its value is 212, so the list cannot be scanned by position;
     * look values up by number when checking for clashes.
     */
    public static final int V2_GET_SOLAR_POWER_DEVICE_ONE_DAY = 212;//个别设备的单日曲线
}
