/*
 * Converts between backend JSON strings and Java objects; isCommitSuccess reads the raw text with
 * org.json, and the other converters use the shared Gson from GsonFactory. json2Bean and json2List
 * build a runtime ParameterizedType through type or listType, so Gson fills the wrapper's generic
 * payload with the requested entity class. In those two, a JsonSyntaxException is caught and
 * becomes a wrapper with status_code 0 and a failure message. The class keeps no state, so its
 * methods can be called in any order.
 */
package com.welveto.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台接口返回的是一串json，可以根据具体的需要，使用后台返回的字段，生成实体bean！
 */
public class MyLocalJsonParser {
	// {"success":true,"obj":{"invalidAddrIds":["198192"]},"msg":"","delay":0,"statusCode":"0","resultCode":"YES"}

	/**
	 * 解析后台返回的数据，判断提交是否成功
	 * <p>
	 * "success":true, "obj":[{"OBJ_INFO":" "}], "msg":"", "delay":0,
	 * "statusCode":"0", "resultCode":"YES"
	 *
	 * @param json 后台返回的json串
	 * @return success 为 true 且 resultCode 为 YES 时返回 true
	 */

	public boolean isCommitSuccess(String json) {
		// A null response counts as a failed commit.
		if (json == null)
			return false;
		if (json.trim().startsWith("<") == true) {
			ErrorBean errorBean = new ErrorBean(100000, "session 过期");
		}
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);

		} catch (JSONException e) {
			ErrorBean errorBean = new ErrorBean(61440, "不是json串");
			return false;
		}
		// When a key is missing, optBoolean yields false and optString yields an empty string, so
		// both keys must be present; resultCode ignores case, e.g. success true with "yes" returns
		// true, while "NO" returns false.
		return jsonObject.optBoolean("success") && "YES".equalsIgnoreCase(jsonObject.optString("resultCode"));


	}
	/**
	 * 列表转json
	 */
	public <T> String list2Json(List<T> list) {

		// Null input returns null without calling Gson.
		if (list == null)
			return null;
		Type type = new TypeToken<List<T>>() {
		}.getType();
		return GsonFactory.getGson().toJson(list, type);
	}

	public <T> String bean2Json(T t) {
		if (t == null)
			return null;
		Type type = new TypeToken<T>() {
		}.getType();
		return GsonFactory.getGson().toJson(t, type);
	}

	/**
	 * 解析后台返回的数据,
	 * <p>
	 * { "status_code": 200, "message": "ok", "response_data": { "supplyList": [{
	 * "supply_main_id": 24635, "count": 0, }] } }
	 *
	 *
	 * @param json       json串
	 * @param entityType 响应实体
	 * @return ObjectWrap
	 */
	public <T> ObjectWrap<T> json2Bean(String json, Class<T> entityType) {
		Gson gson = GsonFactory.getGson();

		// Describes ObjectWrap<entityType> at runtime, e.g. Foo.class gives ObjectWrap<Foo>, so
		// Gson knows the concrete payload class.
		ParameterizedType type = type(ObjectWrap.class, entityType);

		ObjectWrap<T> objectWrap = null;
		try {
			objectWrap = gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			// On malformed JSON the caller still gets a non-null wrapper, flagged by status_code 0
			// and the failure message.
			objectWrap = new ObjectWrap<T>();
			objectWrap.setStatus_code(0);
			objectWrap.setMessage("数据解析失败！");
		}
		return objectWrap;
	}

	/**
	 * 组装成一个泛形对象Type
	 */
	public <T> ParameterizedType type(final Class<T> raw, final Type... args) {
		// ParameterizedType with no owner type whose arguments are the args array as passed.
		return new ParameterizedType() {
			@Override
			public Type getRawType() {
				return raw;
			}

			@Override
			public Type[] getActualTypeArguments() {
				return args;
			}

			@Override
			public Type getOwnerType() {
				return null;
			}
		};
	}

	/**
	 * 解析集合数据,
	 * <p>
	 * { "status_code": 200, "message": "ok", "response_data": { "supplyList": [ {
	 * "supply_main_id": 24635, "count": 0, } ] } }
	 *
	 * @param json       json串
	 * @param entityType 响应实体
	 * @return ListWrap
	 */
	public <T> ListWrap<T> json2List(String json, Class<T> entityType) {

		Gson gson = GsonFactory.getGson();

		// Same approach as json2Bean, producing ListWrap<entityType> through listType.
		ParameterizedType type = listType(ListWrap.class, entityType);

		ListWrap<T> listWrap = null;
		try {
			listWrap = gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			listWrap = new ListWrap<T>();
			listWrap.setStatus_code(0);
			listWrap.setMessage("数据解析失败！");
		}
		return listWrap;
	}

	/**
	 * 封装泛型集合
	 */
	public <T> ParameterizedType listType(final Class<T> raw, final Type... args) {
		// Same construction as type.
		return new ParameterizedType() {
			@Override
			public Type getRawType() {
				return raw;
			}

			@Override
			public Type[] getActualTypeArguments() {
				return args;
			}

			@Override
			public Type getOwnerType() {
				return null;
			}
		};
	}

}
