-- Dictionaries read by DicQueries: provinces and their cities, industries on two levels,
-- functions (ids 1..N in table order), work experiences and education levels.
CREATE TABLE provinces (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO provinces VALUES (1, '北京'), (2, '上海'), (3, '广东'), (4, '浙江'), (5, '江苏');

CREATE TABLE cities (id INTEGER PRIMARY KEY, parentid INTEGER, name TEXT);
INSERT INTO cities VALUES
  (1, 1, '东城区'), (2, 1, '西城区'), (3, 1, '朝阳区'), (4, 1, '海淀区'),
  (5, 2, '黄浦区'), (6, 2, '徐汇区'), (7, 2, '浦东新区'),
  (8, 3, '广州'), (9, 3, '深圳'), (10, 3, '东莞'), (11, 3, '佛山'),
  (12, 4, '杭州'), (13, 4, '宁波'), (14, 4, '温州'),
  (15, 5, '南京'), (16, 5, '苏州'), (17, 5, '无锡');

CREATE TABLE industriesl1 (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO industriesl1 VALUES (1, '互联网/IT'), (2, '金融'), (3, '房地产/建筑'), (4, '教育/培训'), (5, '医疗/健康');

CREATE TABLE industriesl2 (id INTEGER PRIMARY KEY, parentid INTEGER, code TEXT, name TEXT);
INSERT INTO industriesl2 VALUES
  (1, 1, '101', '互联网/电子商务'), (2, 1, '102', '计算机软件'), (3, 1, '103', 'IT服务'),
  (4, 2, '201', '银行'), (5, 2, '202', '保险'), (6, 2, '203', '证券/投资'),
  (7, 3, '301', '房地产开发'), (8, 3, '302', '建筑/建材'),
  (9, 4, '401', '教育/培训/院校'),
  (10, 5, '501', '医疗/护理'), (11, 5, '502', '制药/生物工程');

CREATE TABLE functions (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO functions VALUES
  (1, '技术研发'), (2, '产品'), (3, '设计'), (4, '运营'), (5, '市场营销'),
  (6, '销售'), (7, '人力资源'), (8, '财务'), (9, '行政'), (10, '管理');

CREATE TABLE experiences (id INTEGER PRIMARY KEY, name TEXT);
-- Ids on the scale of the job filter (WorkYearFilterListener: position + 1 of work_year_filter_item).
INSERT INTO experiences VALUES
  (0, '不限'), (2, '在读学生'), (3, '应届毕业生'), (4, '1年以下'), (5, '1-2年'), (6, '2-3年'), (7, '3-5年'),
  (8, '5-8年'), (9, '8-10年'), (10, '10年以上');

CREATE TABLE educationals (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO educationals VALUES (0, '不限'), (1, '高中'), (2, '大专'), (3, '本科'), (4, '硕士'), (5, '博士');
