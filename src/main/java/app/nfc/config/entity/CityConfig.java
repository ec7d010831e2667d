/*
 * Row of table t_city with the same columns as AllCityConfig; its config_id key is built by
 * saveCityConfig from region, type, issuerId and aid, and resolveAidOrIssuer reads issuerId and
 * aid from it.
 */
package app.nfc.config.entity;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.annotion.DbTable;

@DbTable(tableName = "t_city")
public class CityConfig {
		@DbColumn(isPrimaryKey = true)
		public String config_id;
		@DbColumn
		public String city_code;
		@DbColumn
		public String nfc_type;
		@DbColumn
		public String aid;
		@DbColumn
		public String issuerId;
		@DbColumn
		public String ques_url;

		@Override
		public String toString () {
				return "config_id:" + config_id + ", city_code:" + city_code + ", nfc_type:" + nfc_type + ", issuerID:" + issuerId + ", aid:" + aid + ", ques_url:" + ques_url;
		}
}
