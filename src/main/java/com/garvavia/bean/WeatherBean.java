package com.garvavia.bean;

/**
 * Holds one weather report as thirteen strings: car, wind, purple, clothes, sport, travel, date,
 * city, tempNow, cold, weather, temp and week. travel and city can only be set; the other eleven
 * also have getters.
 */
public class WeatherBean {
	private String car;
	private String wind;
	private String purple;
	private String clothes;
	private String sport;
	private String travel;
	private String date;
	private String city;
	/**
	 * Both temperatures are text, so this class does no number parsing or unit check.
	 */
	private String tempNow;
	private String cold;
	private String weather;
	private String temp;
	/**
	 * week is kept apart from date, and nothing here checks that the two agree.
	 */
	private String week;
	public String getCar() {
		return car;
	}
	public void setCar(String car) {
		this.car = car;
	}
	public String getWind() {
		return wind;
	}
	public void setWind(String wind) {
		this.wind = wind;
	}
	public String getPurple() {
		return purple;
	}
	public void setPurple(String purple) {
		this.purple = purple;
	}
	public String getClothes() {
		return clothes;
	}
	public void setClothes(String clothes) {
		this.clothes = clothes;
	}
	public String getSport() {
		return sport;
	}
	public void setSport(String sport) {
		this.sport = sport;
	}
	public void setTravel(String travel) {
		this.travel = travel;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getTempNow() {
		return tempNow;
	}
	public void setTempNow(String tempNow) {
		this.tempNow = tempNow;
	}
	public String getCold() {
		return cold;
	}
	public void setCold(String cold) {
		this.cold = cold;
	}
	public String getWeather() {
		return weather;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
}
