/*
 * Holds a single job record as private fields, each behind one getter and one setter with no logic
 * between them: a setter stores its argument as given, and the matching getter returns it
 * unchanged. Every scalar value is a String whatever its name, so the bean does no parsing or
 * validation, and a field not yet set reads as null.
 */
package com.obdevik.mian.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter runs.
 */
public class DetailsBean {

    /**
     * Identifiers such as this one and the *_id fields below are strings, so comparing them needs
     * equals(), not ==, and "12" and "012" count as different values.
     */
    private String job_id;
    private String job_sn;
    private String create_user_id;
    private String country_id;
    private String province_id;
    private String city_id;
    private String district_id;
    private String community_id;
    private String job_title;
    private String jobs_type_id;
    /**
     * start_time and end_time are stored as opaque text; nothing checks their format or that one
     * comes before the other, so any ordering check must parse both first.
     */
    private String start_time;
    private String end_time;
    private String job_description;
    /**
     * Held as text, so arithmetic needs parsing first; a null or non-numeric value makes
     * Integer.parseInt or new BigDecimal throw.
     */
    private String job_salary;
    /**
     * is_interview, like is_sign_up, is_report, read_status and job_status, is a String, not a
     * boolean or int. Tests must compare text, e.g. "1".equals(getIs_interview()), which also
     * yields false rather than throwing when the field is null.
     */
    private String is_interview;
    private String activity_intergral;
    private String created_at;
    private String updated_at;
    private String total_work;
    private String computer_address;
    private String job_customer;
    private String job_content;
    private String report_template_id;
    /**
     * Stored independently of the other time fields; the bean enforces no relation between
     * deadline_time and end_time.
     */
    private String deadline_time;
    private String read_article_id;
    private String read_status;
    private String notify_mailbox;
    private String is_sign_up;
    private String is_report;
    private String job_status;
    private String report_start_time;
    private String report_end_time;
    private String read_article_title;
    private String report_template_title;
    private String job_type_name;
    private String job_class;
    /**
     * Both requirement lists start null, not empty, so a caller iterating them must check for null
     * first.
     */
    private List<String> examination_requirements;
    private List<String> certificate_requirements;
    private String construction_period;
    private String project_num;

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getJob_sn() {
        return job_sn;
    }

    public void setJob_sn(String job_sn) {
        this.job_sn = job_sn;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getJobs_type_id() {
        return jobs_type_id;
    }

    public void setJobs_type_id(String jobs_type_id) {
        this.jobs_type_id = jobs_type_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getJob_description() {
        return job_description;
    }

    public void setJob_description(String job_description) {
        this.job_description = job_description;
    }

    public String getJob_salary() {
        return job_salary;
    }

    public void setJob_salary(String job_salary) {
        this.job_salary = job_salary;
    }

    public String getIs_interview() {
        return is_interview;
    }

    public void setIs_interview(String is_interview) {
        this.is_interview = is_interview;
    }

    public String getActivity_intergral() {
        return activity_intergral;
    }

    public void setActivity_intergral(String activity_intergral) {
        this.activity_intergral = activity_intergral;
    }

    /**
     * created_at and updated_at come back exactly as set; the bean never stamps them itself, so
     * they stay null unless a caller supplies them.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getTotal_work() {
        return total_work;
    }

    public void setTotal_work(String total_work) {
        this.total_work = total_work;
    }

    public String getComputer_address() {
        return computer_address;
    }

    public void setComputer_address(String computer_address) {
        this.computer_address = computer_address;
    }

    public String getJob_customer() {
        return job_customer;
    }

    public void setJob_customer(String job_customer) {
        this.job_customer = job_customer;
    }

    public String getJob_content() {
        return job_content;
    }

    public void setJob_content(String job_content) {
        this.job_content = job_content;
    }

    public String getReport_template_id() {
        return report_template_id;
    }

    public void setReport_template_id(String report_template_id) {
        this.report_template_id = report_template_id;
    }

    public String getDeadline_time() {
        return deadline_time;
    }

    public void setDeadline_time(String deadline_time) {
        this.deadline_time = deadline_time;
    }

    public String getRead_article_id() {
        return read_article_id;
    }

    public void setRead_article_id(String read_article_id) {
        this.read_article_id = read_article_id;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public String getNotify_mailbox() {
        return notify_mailbox;
    }

    public void setNotify_mailbox(String notify_mailbox) {
        this.notify_mailbox = notify_mailbox;
    }

    public String getIs_sign_up() {
        return is_sign_up;
    }

    public void setIs_sign_up(String is_sign_up) {
        this.is_sign_up = is_sign_up;
    }

    public String getIs_report() {
        return is_report;
    }

    public void setIs_report(String is_report) {
        this.is_report = is_report;
    }

    public String getJob_type_name() {
        return job_type_name;
    }

    public void setJob_type_name(String job_type_name) {
        this.job_type_name = job_type_name;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public String getReport_start_time() {
        return report_start_time;
    }

    public void setReport_start_time(String report_start_time) {
        this.report_start_time = report_start_time;
    }

    public String getReport_end_time() {
        return report_end_time;
    }

    public void setReport_end_time(String report_end_time) {
        this.report_end_time = report_end_time;
    }

    public String getRead_article_title() {
        return read_article_title;
    }

    public void setRead_article_title(String read_article_title) {
        this.read_article_title = read_article_title;
    }

    public String getReport_template_title() {
        return report_template_title;
    }

    public void setReport_template_title(String report_template_title) {
        this.report_template_title = report_template_title;
    }

    public String getJob_class() {
        return job_class;
    }

    public void setJob_class(String job_class) {
        this.job_class = job_class;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's
     * contents.
     */
    public List<String> getExamination_requirements() {
        return examination_requirements;
    }

    /**
     * Keeps the caller's list without copying, so later changes the caller makes to that list show
     * through the getter.
     */
    public void setExamination_requirements(List<String> examination_requirements) {
        this.examination_requirements = examination_requirements;
    }

    public List<String> getCertificate_requirements() {
        return certificate_requirements;
    }

    public void setCertificate_requirements(List<String> certificate_requirements) {
        this.certificate_requirements = certificate_requirements;
    }

    /**
     * construction_period and project_num are stand-alone strings; setting either has no effect on
     * any other field.
     */
    public String getConstruction_period() {
        return construction_period;
    }

    public void setConstruction_period(String construction_period) {
        this.construction_period = construction_period;
    }

    public String getProject_num() {
        return project_num;
    }

    public void setProject_num(String project_num) {
        this.project_num = project_num;
    }
}
