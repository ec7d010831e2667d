/*
 * Reads and writes NFC card configuration rows in two tables through DBManager: CityConfig
 * (t_city) and AllCityConfig (t_all_city). The two save methods flatten a
 * QuerySupportProductResult into one row per region and NFC type entry, and differ in how they
 * build the primary key. resolveAidOrIssuer narrows from an exact city-and-type row to a city-only
 * row and finally to AppConstants' default aid.
 */
package app.nfc.config;

import android.text.TextUtils;

import com.obrinor.jscizizen.net.business.basic.product.QuerySupportProductResult;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.common.AppConstants;
import app.db.DBManager;
import app.nfc.config.entity.AllCityConfig;
import app.nfc.config.entity.CityConfig;
import wallet.nfc.Logger;

import java.util.List;

/**
 * 数据库查询aid及issuerId，没有时返回默认aid
 */
public class NfcConfigRepo {
		public static List<CityConfig> listCitiesByNfcType ( String nfcType ) {
				// Reads t_city only; listAllCitiesByNfcType is the t_all_city counterpart.
				return DBManager.getInstance ().getOperator ().queryList ( CityConfig.class, "nfc_type", nfcType );
		}

		/**
		 * Returns ques_url, not an aid, and returns null when no row matches both
		 * codes.
		 */
		public static String findAid ( String cityCode, String nfcType ) {
				CityConfig cityConfig = DBManager.getInstance ().getOperator ().queryOne ( CityConfig.class, "city_code", cityCode, "nfc_type", nfcType );
				return cityConfig == null ? null : cityConfig.ques_url;
		}

		public static String resolveAidOrIssuer ( String cityCode, String nfcType ) {
				CityConfig cityConfig = DBManager.getInstance ().getOperator ().queryOne ( CityConfig.class, "city_code", cityCode, "nfc_type", nfcType );
				if ( cityConfig == null ) {
						Logger.info ( cityCode + ", " + nfcType + " not exist in db, query by city only" );
						// The fallback row may carry another NFC type, yet the issuer check below
						// still tests the requested nfcType.
						cityConfig = DBManager.getInstance ().getOperator ().queryOne ( CityConfig.class, "city_code", cityCode );
				}
				if ( cityConfig == null ) {
						Logger.info ( cityCode + ", " + nfcType + " not exist in db, return constant aid: " + AppConstants.getDefaultAid () );
						return AppConstants.getDefaultAid ();
				}
				Logger.info ( cityCode + ", " + nfcType + " : " + cityConfig.toString () );
				// For these four type codes a usable issuerId wins over the aid; the literal
				// string "null" counts as absent, like an empty value.
				if ( "HW".equals ( nfcType ) || "VO".equals ( nfcType ) || "OP".equals ( nfcType ) || "XM".equals ( nfcType ) ) {
						if ( !TextUtils.isEmpty ( cityConfig.issuerId ) && !"null".equals ( cityConfig.issuerId ) ) {
								return cityConfig.issuerId;
						}
				}
				//没有发行商户代码时用aid，再没有则用默认aid
				if ( TextUtils.isEmpty ( cityConfig.aid ) || "null".equals ( cityConfig.aid ) ) {
						// E.g. a row with issuerId "null" and an empty aid under type HW returns
						// the default aid.
						return AppConstants.getDefaultAid ();
				} else {
						return cityConfig.aid;
				}
		}

		public static List<AllCityConfig> listAllCitiesByNfcType ( String nfcType ) {   //查询全国交通卡类型
				return DBManager.getInstance ().getOperator ().queryList ( AllCityConfig.class, "nfc_type", nfcType );
		}

		public static void saveAllCityConfig ( QuerySupportProductResult querySupportProductResult ) {   //存入数据库
				// Inner type lists are not checked, so an entry whose getNfcTypeList is null
				// throws NullPointerException.
				if ( querySupportProductResult == null || querySupportProductResult.getAppNfcManageList () == null || querySupportProductResult.getAppNfcManageList ().size () == 0 ) {
						Logger.warn ( "no valid data info!~" );

						return;
				}
				for ( int i = 0; i < querySupportProductResult.getAppNfcManageList ().size (); i++ ) {
						QuerySupportProductResult.ConfigInfo configInfo = querySupportProductResult.getAppNfcManageList ().get ( i );
						for ( int j = 0; j < configInfo.getNfcTypeList ().size (); j++ ) {
								AllCityConfig config = new AllCityConfig ();
								config.city_code = configInfo.getRegionCode ();
								config.nfc_type = configInfo.getNfcTypeList ().get ( j ).getNfcType ();
								// The key uses the position j, so region 320100 with type HW at
								// index 0 becomes 320100_HW_0; the same type at another index gets
								// a different key.
								config.config_id = configInfo.getRegionCode () + "_" + config.nfc_type + "_" + j;
								config.issuerId = configInfo.getNfcTypeList ().get ( j ).getIssuerId ();
								config.aid = configInfo.getNfcTypeList ().get ( j ).getAid ();
								config.ques_url = configInfo.getNfcTypeList ().get ( j ).getQuesUrl ();
								LogUtils.log ("SaveSupportCityForRead", "save t_all_city Config Info: " + config.toString ());
								DBManager.getInstance ().getOperator ().insert ( config );
						}
				}
		}
		/**
		 * Same walk as saveAllCityConfig but writes t_city rows, which findAid, resolveAidOrIssuer
		 * and listCitiesByNfcType read.
		 */
		public static void saveCityConfig ( QuerySupportProductResult querySupportProductResult ) {
				if ( querySupportProductResult == null || querySupportProductResult.getAppNfcManageList () == null || querySupportProductResult.getAppNfcManageList ().size () == 0 ) {
						Logger.warn ( "no valid data info!~" );
						return;
				}
				for ( int i = 0; i < querySupportProductResult.getAppNfcManageList ().size (); i++ ) {
						QuerySupportProductResult.ConfigInfo configInfo = querySupportProductResult.getAppNfcManageList ().get ( i );
						for ( int j = 0; j < configInfo.getNfcTypeList ().size (); j++ ) {
								CityConfig config = new CityConfig ();
								// Key joins region, type, issuerId and aid, e.g.
								// 320100_HW_<issuer>_<aid>; a null field appears as the text null.
								// Two entries share a key only when all four values match.
								config.config_id = configInfo.getRegionCode () + "_" + configInfo.getNfcTypeList ().get ( j ).getNfcType () + "_" + configInfo.getNfcTypeList ().get ( j ).getIssuerId () + "_" + configInfo.getNfcTypeList ().get ( j ).getAid ();
								config.city_code = configInfo.getRegionCode ();
								config.nfc_type = configInfo.getNfcTypeList ().get ( j ).getNfcType ();
								config.issuerId = configInfo.getNfcTypeList ().get ( j ).getIssuerId ();
								config.aid = configInfo.getNfcTypeList ().get ( j ).getAid ();
								config.ques_url = configInfo.getNfcTypeList ().get ( j ).getQuesUrl ();
								LogUtils.log ("SaveSupportCityForIssue", "save t_city Config Info: " + config.toString ());
								DBManager.getInstance ().getOperator ().insert ( config );
						}
				}
		}

		public static void clearConfigs () {
				// Drops both tables rather than deleting rows; what later queries or inserts see
				// then depends on DBManager.
				DBManager.getInstance ().getOperator ().dropTable ( CityConfig.class );
				DBManager.getInstance ().getOperator ().dropTable ( AllCityConfig.class );
		}
}
